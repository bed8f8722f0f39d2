/*
 * Binds DrawActivity's seven annotated view fields. The one-argument constructor searches the
 * window's decor view, and the two-argument one looks each id up in the given source. unbind
 * clears every field.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;
import com.seldano.meinvsajiao.view.MyDrawableView;

public class DrawActivity_ViewBinding implements Unbinder {
  private DrawActivity target;

  @UiThread
  public DrawActivity_ViewBinding(DrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawActivity_ViewBinding(DrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source or its view has another type,
    // so the layout must hold all seven ids with matching view classes.
    target.drawableView = Utils.findRequiredViewAsType(source, R.id.paintView, "field 'drawableView'", MyDrawableView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.allScreen = Utils.findRequiredViewAsType(source, R.id.all_screen, "field 'allScreen'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.adContent = Utils.findRequiredViewAsType(source, R.id.adcontent, "field 'adContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawableView = null;
    target.items = null;
    target.allScreen = null;
    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.adContent = null;
  }
}
