/*
 * Binds PublishXiuzhaoActivity's two view fields to views found by id under a root view; the
 * one-argument constructor uses the activity's decor view as that root. unbind nulls both fields
 * and the stored target, and a second call throws IllegalStateException.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.seldano.meinvsajiao.R;

public class PublishXiuzhaoActivity_ViewBinding implements Unbinder {
  private PublishXiuzhaoActivity target;

  @UiThread
  public PublishXiuzhaoActivity_ViewBinding(PublishXiuzhaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishXiuzhaoActivity_ViewBinding(PublishXiuzhaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, instead of
    // leaving the field null.
    target.add_content = Utils.findRequiredViewAsType(source, R.id.et_add_content, "field 'add_content'", EditText.class);
    target.add_photos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'add_photos'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishXiuzhaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_content = null;
    target.add_photos = null;
  }
}
