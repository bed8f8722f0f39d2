/*
 * Looks up the banner view inside a banner row's layout and stores it in the holder's banner
 * field, and unbind later clears that field and drops the holder, so a second unbind throws
 * IllegalStateException.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;
import com.youth.banner.Banner;

public class PingdaoAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private PingdaoAdapter.BannerViewHolder target;

  @UiThread
  public PingdaoAdapter$BannerViewHolder_ViewBinding(PingdaoAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingdaoAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
