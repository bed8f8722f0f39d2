/*
 * Connects ShengyingDetailActivity's recyclerView and pk_tv fields to the views with ids
 * recycler_view and shengying_pk, and clears both on unbind. The one-argument constructor searches
 * the activity's window decor view.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class ShengyingDetailActivity_ViewBinding implements Unbinder {
  private ShengyingDetailActivity target;

  @UiThread
  public ShengyingDetailActivity_ViewBinding(ShengyingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengyingDetailActivity_ViewBinding(ShengyingDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // contain both views.
    target.pk_tv = Utils.findRequiredViewAsType(source, R.id.shengying_pk, "field 'pk_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengyingDetailActivity target = this.target;
    // Setting target to null means a repeated unbind throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pk_tv = null;
  }
}
