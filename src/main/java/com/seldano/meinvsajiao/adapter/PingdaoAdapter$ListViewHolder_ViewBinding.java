/*
 * Fills the seven view fields of a news list row from its layout when constructed, and clears them
 * again in unbind. Unbind sets the stored holder to null before clearing the fields, so calling it
 * a second time hits the null check and throws IllegalStateException.
 */
package com.seldano.meinvsajiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class PingdaoAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PingdaoAdapter.ListViewHolder target;

  @UiThread
  public PingdaoAdapter$ListViewHolder_ViewBinding(PingdaoAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class, naming the field in the message, so binding stops at the first bad id.
    target.listAll = Utils.findRequiredViewAsType(source, R.id.list_all, "field 'listAll'", RelativeLayout.class);
    target.pingdaoThumb = Utils.findRequiredViewAsType(source, R.id.pingdao_thumb, "field 'pingdaoThumb'", ImageView.class);
    target.pingdaoTitle = Utils.findRequiredViewAsType(source, R.id.pingdao_title, "field 'pingdaoTitle'", TextView.class);
    target.pingdaoDate = Utils.findRequiredViewAsType(source, R.id.pingdao_date, "field 'pingdaoDate'", TextView.class);
    target.pingdaoYuedushu = Utils.findRequiredViewAsType(source, R.id.pingdao_yuedushu, "field 'pingdaoYuedushu'", TextView.class);
    target.pingdaoZanNumber = Utils.findRequiredViewAsType(source, R.id.pingdao_zanNumber, "field 'pingdaoZanNumber'", TextView.class);
    // The divider is kept as a plain View, so it is looked up without the class check the six
    // typed fields above get.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PingdaoAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAll = null;
    target.pingdaoThumb = null;
    target.pingdaoTitle = null;
    target.pingdaoDate = null;
    target.pingdaoYuedushu = null;
    target.pingdaoZanNumber = null;
    target.line = null;
  }
}
