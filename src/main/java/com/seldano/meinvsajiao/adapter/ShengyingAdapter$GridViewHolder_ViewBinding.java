/*
 * Binds a grid item holder's four view fields by id under the item's root view, and nulls them on
 * unbind. Lookups fail in the constructor on a missing id or a wrong widget class, and a second
 * unbind throws.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class ShengyingAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private ShengyingAdapter.GridViewHolder target;

  public ShengyingAdapter$GridViewHolder_ViewBinding(ShengyingAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // play must be an ImageButton, because ShengyingAdapter casts the clicked view to that class.
    // adapterShengying comes from R.id.adapter_recommend.
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageButton.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", TextView.class);
    target.adapterShengying = Utils.findRequiredViewAsType(source, R.id.adapter_recommend, "field 'adapterShengying'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShengyingAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.play = null;
    target.love = null;
    target.adapterShengying = null;
  }
}
