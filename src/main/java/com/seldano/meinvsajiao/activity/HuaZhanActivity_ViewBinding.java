/*
 * Fills HuaZhanActivity's three annotated view fields from its layout and nulls them again in
 * unbind; no click listeners are registered here.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.seldano.meinvsajiao.R;

public class HuaZhanActivity_ViewBinding implements Unbinder {
  private HuaZhanActivity target;

  public HuaZhanActivity_ViewBinding(HuaZhanActivity target) {
    // Views are found under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HuaZhanActivity_ViewBinding(HuaZhanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    HuaZhanActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.recyclerView = null;
    target.progress = null;
  }
}
