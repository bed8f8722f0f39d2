/*
 * Finds three RelativeLayouts in a category row's layout and assigns them to the holder's fields.
 * Unbind nulls all three and drops the stored holder, so a repeat unbind throws
 * IllegalStateException.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class PingdaoAdapter$CircleViewHolder_ViewBinding implements Unbinder {
  private PingdaoAdapter.CircleViewHolder target;

  @UiThread
  public PingdaoAdapter$CircleViewHolder_ViewBinding(PingdaoAdapter.CircleViewHolder target,
      View source) {
    this.target = target;

    // Fields are matched by resource id, not by name: call_theme, call_image and call_ring fill
    // dongwuRL, shiwuRL and renwuRL in that order.
    target.dongwuRL = Utils.findRequiredViewAsType(source, R.id.call_theme, "field 'dongwuRL'", RelativeLayout.class);
    target.shiwuRL = Utils.findRequiredViewAsType(source, R.id.call_image, "field 'shiwuRL'", RelativeLayout.class);
    target.renwuRL = Utils.findRequiredViewAsType(source, R.id.call_ring, "field 'renwuRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingdaoAdapter.CircleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dongwuRL = null;
    target.shiwuRL = null;
    target.renwuRL = null;
  }
}
