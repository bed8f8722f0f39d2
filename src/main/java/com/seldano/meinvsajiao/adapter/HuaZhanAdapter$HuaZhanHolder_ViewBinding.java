/*
 * Looks up the seven views of a HuaZhanAdapter.HuaZhanHolder row inside the given source view and
 * stores them in the holder's fields, and unbind sets every one of them back to null. Each lookup
 * is required, so a missing id or a view of the wrong type fails when the holder is bound instead
 * of leaving a null field.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class HuaZhanAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private HuaZhanAdapter.HuaZhanHolder target;

  public HuaZhanAdapter$HuaZhanHolder_ViewBinding(HuaZhanAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nplItemMomentPhotos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'nplItemMomentPhotos'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.jubao = Utils.findRequiredViewAsType(source, R.id.jubao, "field 'jubao'", Button.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'all'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HuaZhanAdapter.HuaZhanHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.title = null;
    target.nplItemMomentPhotos = null;
    target.time = null;
    target.jubao = null;
    target.all = null;
  }
}
