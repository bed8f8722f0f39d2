/*
 * Fills the adapter's own twelve view fields with views found by id under a given root view, and
 * nulls them on unbind. It uses the same ids and widget classes as the comment row holder's
 * binding. Every lookup happens in the constructor and throws there if an id is missing or the
 * view has another class. unbind clears the target reference first, so it works once and a second
 * call throws.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class SajiaoPkDetailAdapter_ViewBinding implements Unbinder {
  private SajiaoPkDetailAdapter target;

  /**
   * source must contain all twelve ids, as an inflated comment row layout does. A root view
   * without them fails at the first missing id.
   */
  public SajiaoPkDetailAdapter_ViewBinding(SajiaoPkDetailAdapter target, View source) {
    this.target = target;

    target.adapterDate = Utils.findRequiredViewAsType(source, R.id.adapter_date, "field 'adapterDate'", TextView.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", TextView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.lineTop, "field 'lineTop'", TextView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.lineBottom, "field 'lineBottom'", TextView.class);
    target.lineall = Utils.findRequiredViewAsType(source, R.id.lineall, "field 'lineall'", RelativeLayout.class);
    target.lineh = Utils.findRequiredViewAsType(source, R.id.lineh, "field 'lineh'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.avatarall = Utils.findRequiredViewAsType(source, R.id.avatarall, "field 'avatarall'", RelativeLayout.class);
    target.linehh = Utils.findRequiredViewAsType(source, R.id.linehh, "field 'linehh'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SajiaoPkDetailAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterDate = null;
    target.circle = null;
    target.lineTop = null;
    target.lineBottom = null;
    target.lineall = null;
    target.lineh = null;
    target.avatar = null;
    target.play = null;
    target.avatarall = null;
    target.linehh = null;
    target.commentContent = null;
    target.all = null;
  }
}
