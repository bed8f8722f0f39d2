/*
 * Connects ShengyingActivity's recyclerView field to the view with id recycler_view, and clears it
 * on unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class ShengyingActivity_ViewBinding implements Unbinder {
  private ShengyingActivity target;

  @UiThread
  public ShengyingActivity_ViewBinding(ShengyingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengyingActivity_ViewBinding(ShengyingActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks recycler_view or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengyingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
