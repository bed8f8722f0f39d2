/*
 * Binds GuideActivity's pager, dot container and skip text by id. The lookup uses either the
 * window's decor view or a given source view, and unbind clears the three fields.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.guideAll = Utils.findRequiredViewAsType(source, R.id.guide_all, "field 'guideAll'", LinearLayout.class);
    target.guideTiaoguo = Utils.findRequiredViewAsType(source, R.id.tiaoguo, "field 'guideTiaoguo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.guideAll = null;
    target.guideTiaoguo = null;
  }
}
