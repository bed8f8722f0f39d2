/*
 * Binds the activity's shengyingPk TextView from its layout and sets it back to null on unbind;
 * the binder keeps a reference to the activity until unbind runs, and unbind may run only once.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class XiuzhaoDetailActivity_ViewBinding implements Unbinder {
  private XiuzhaoDetailActivity target;

  public XiuzhaoDetailActivity_ViewBinding(XiuzhaoDetailActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public XiuzhaoDetailActivity_ViewBinding(XiuzhaoDetailActivity target, View source) {
    this.target = target;

    target.shengyingPk = Utils.findRequiredViewAsType(source, R.id.shengying_pk, "field 'shengyingPk'", TextView.class);
  }

  @Override
  public void unbind() {
    XiuzhaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shengyingPk = null;
  }
}
