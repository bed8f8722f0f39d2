/*
 * Wires HuaZhanDetailActivity's nine annotated view fields to its layout and routes taps on the
 * back, comment and like views to its single onClick, which switches on the tapped view's id. Each
 * of those three views is also kept in a field so unbind can remove its listener; unbind then
 * nulls every view field and refuses a second call.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class HuaZhanDetailActivity_ViewBinding implements Unbinder {
  private HuaZhanDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296374;

  private View view2131296417;

  private View view2131296811;

  public HuaZhanDetailActivity_ViewBinding(HuaZhanDetailActivity target) {
    // Views are found under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HuaZhanDetailActivity_ViewBinding(final HuaZhanDetailActivity target, View source) {
    this.target = target;

    View view;
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.big_image_view, "field 'bigImageView'", ImageView.class);
    // The view is fetched untyped so it can be cast to the field's type and also receive the
    // listener; the message names both uses for the error thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick's switch on its id picks the action, here
        // closing the screen.
        target.onClick(p0);
      }
    });
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'commentImage'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_all, "field 'commentAll' and method 'onClick'");
    target.commentAll = Utils.castView(view, R.id.comment_all, "field 'commentAll'", RelativeLayout.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same pattern for the comment area, which opens the comment dialog.
        target.onClick(p0);
      }
    });
    target.zanImage = Utils.findRequiredViewAsType(source, R.id.zan_image, "field 'zanImage'", ImageView.class);
    target.zanText = Utils.findRequiredViewAsType(source, R.id.zan_text, "field 'zanText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan_all, "field 'zanAll' and method 'onClick'");
    target.zanAll = Utils.castView(view, R.id.zan_all, "field 'zanAll'", RelativeLayout.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like area, handled by the same onClick.
        target.onClick(p0);
      }
    });
    // imageAll is bound but gets no listener.
    target.imageAll = Utils.findRequiredViewAsType(source, R.id.image_all, "field 'imageAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HuaZhanDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImageView = null;
    target.back = null;
    target.commentImage = null;
    target.commentText = null;
    target.commentAll = null;
    target.zanImage = null;
    target.zanText = null;
    target.zanAll = null;
    target.imageAll = null;

    // Clearing each listener drops the anonymous classes' hold on the activity before the view
    // references are dropped.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
