/*
 * Connects ShanpingActivity's allads field to the layout view with id allads, and clears it again
 * on unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class ShanpingActivity_ViewBinding implements Unbinder {
  private ShanpingActivity target;

  @UiThread
  public ShanpingActivity_ViewBinding(ShanpingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShanpingActivity_ViewBinding(ShanpingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout.
    target.allads = Utils.findRequiredViewAsType(source, R.id.allads, "field 'allads'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShanpingActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allads = null;
  }
}
