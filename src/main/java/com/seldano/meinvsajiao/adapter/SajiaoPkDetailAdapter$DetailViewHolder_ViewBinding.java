/*
 * Wires the eight view fields of a PK detail row holder to views found by id under the row's root
 * view, and nulls them on unbind. Lookups happen once in the constructor and fail there if an id
 * is missing or the widget class differs. unbind works once, and a repeat call throws.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class SajiaoPkDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private SajiaoPkDetailAdapter.DetailViewHolder target;

  public SajiaoPkDetailAdapter$DetailViewHolder_ViewBinding(
      SajiaoPkDetailAdapter.DetailViewHolder target, View source) {
    this.target = target;

    // Some field names differ from their ids: avatar comes from R.id.thumb and pkDate from
    // R.id.date. Renaming a layout id must therefore follow the id, not the field name.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'avatar'", ImageView.class);
    target.pkPlay = Utils.findRequiredViewAsType(source, R.id.pk_play, "field 'pkPlay'", ImageView.class);
    target.thumbAll = Utils.findRequiredViewAsType(source, R.id.thumb_all, "field 'thumbAll'", RelativeLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.playNumber = Utils.findRequiredViewAsType(source, R.id.play_number, "field 'playNumber'", TextView.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentNumber'", TextView.class);
    target.pkDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'pkDate'", TextView.class);
    target.pkTitle = Utils.findRequiredViewAsType(source, R.id.pk_title, "field 'pkTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SajiaoPkDetailAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    target.avatar = null;
    target.pkPlay = null;
    target.thumbAll = null;
    target.nickName = null;
    target.playNumber = null;
    target.commentNumber = null;
    target.pkDate = null;
    target.pkTitle = null;
  }
}
