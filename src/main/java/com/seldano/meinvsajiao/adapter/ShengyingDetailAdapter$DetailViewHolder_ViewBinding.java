/*
 * Wires the four views of the recording detail row into a DetailViewHolder and clears them again
 * on unbind.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class ShengyingDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private ShengyingDetailAdapter.DetailViewHolder target;

  @UiThread
  public ShengyingDetailAdapter$DetailViewHolder_ViewBinding(
      ShengyingDetailAdapter.DetailViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the layout lacks the id or holds a
    // different view type there.
    target.adapterAvatar = Utils.findRequiredViewAsType(source, R.id.adapter_avatar, "field 'adapterAvatar'", ImageView.class);
    target.adapterPlay = Utils.findRequiredViewAsType(source, R.id.adapter_play, "field 'adapterPlay'", ImageButton.class);
    target.adapterLove = Utils.findRequiredViewAsType(source, R.id.adapter_love, "field 'adapterLove'", TextView.class);
    target.adapterTitle = Utils.findRequiredViewAsType(source, R.id.adapter_title, "field 'adapterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengyingDetailAdapter.DetailViewHolder target = this.target;
    // Clearing target before anything else makes a second unbind hit the exception above instead
    // of running twice. The holder's fields are then nulled so it no longer refers to the row's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterAvatar = null;
    target.adapterPlay = null;
    target.adapterLove = null;
    target.adapterTitle = null;
  }
}
