/*
 * Wires the comment row's views into a CommentViewHolder and releases them again. The constructor
 * looks up each view by id inside the row's root view, checks its type and stores it in a holder
 * field. unbind then clears those fields, and it may run only once per binding.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class ShengyingDetailAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private ShengyingDetailAdapter.CommentViewHolder target;

  @UiThread
  public ShengyingDetailAdapter$CommentViewHolder_ViewBinding(
      ShengyingDetailAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the layout lacks the id or
    // holds a different view type there. A layout change therefore fails here instead of leaving a
    // null field for later.
    target.date = Utils.findRequiredViewAsType(source, R.id.adapter_date, "field 'date'", TextView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.lineBottom, "field 'lineBottom'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // The clickable container with id avatarall goes into adapterPlay, and the image with id play
    // goes into playstatus. The adapter attaches the comment's play click to that container.
    target.adapterPlay = Utils.findRequiredViewAsType(source, R.id.avatarall, "field 'adapterPlay'", RelativeLayout.class);
    target.zanNumber = Utils.findRequiredViewAsType(source, R.id.zanNumber, "field 'zanNumber'", TextView.class);
    target.playstatus = Utils.findRequiredViewAsType(source, R.id.play, "field 'playstatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengyingDetailAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.lineBottom = null;
    target.avatar = null;
    target.adapterPlay = null;
    target.zanNumber = null;
    target.playstatus = null;
  }
}
