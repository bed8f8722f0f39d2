/*
 * Wires the twelve view fields of a comment row holder to views looked up by id under the row's
 * root view, and nulls them again on unbind. All lookups run in the constructor, so a missing id
 * or a view of the wrong widget class fails at bind time instead of on first use. unbind may run
 * once per binding; afterwards the holder's view fields are null.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class SajiaoPkDetailAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private SajiaoPkDetailAdapter.CommentViewHolder target;

  /**
   * Each findRequiredViewAsType call searches the subtree of source for the id and casts the view
   * to the given class. The quoted text only names the field in the exception raised when the view
   * is absent or of another type.
   */
  public SajiaoPkDetailAdapter$CommentViewHolder_ViewBinding(
      SajiaoPkDetailAdapter.CommentViewHolder target, View source) {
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
    SajiaoPkDetailAdapter.CommentViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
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
