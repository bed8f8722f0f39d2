/*
 * Binds RegisterActivity's ten view fields by id under a root view, which is the decor view when
 * only the activity is given. Clicks on back, next and avatar are sent to target.onClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. Those three views are also kept in
 * their own fields so unbind can remove their listeners. unbind nulls every field and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.seldano.meinvsajiao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131296374;

  /**
   * Holds the next view so unbind can detach its listener.
   */
  private View view2131296584;

  /**
   * Holds the avatar view so unbind can detach its listener.
   */
  private View view2131296372;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The view is first looked up as a plain View so it can be stored and given a listener, then
    // cast for the typed field; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind clears the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.next, "field 'send'", TextView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.zhuceontit = Utils.findRequiredViewAsType(source, R.id.zhuceontit, "field 'zhuceontit'", RelativeLayout.class);
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.relativeLayoutUsername = Utils.findRequiredViewAsType(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'", TextInputLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.relativeLayoutPassword = Utils.findRequiredViewAsType(source, R.id.relativeLayout_password, "field 'relativeLayoutPassword'", TextInputLayout.class);
    target.rePasswordEt = Utils.findRequiredViewAsType(source, R.id.re_password_et, "field 'rePasswordEt'", EditText.class);
    target.relativeLayoutRePassword = Utils.findRequiredViewAsType(source, R.id.relativeLayout_re_password, "field 'relativeLayoutRePassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.send = null;
    target.zhuceontit = null;
    target.usernameEt = null;
    target.relativeLayoutUsername = null;
    target.passwordEt = null;
    target.relativeLayoutPassword = null;
    target.rePasswordEt = null;
    target.relativeLayoutRePassword = null;
    target.avatar = null;

    // Clearing each listener drops the listener's reference to the activity, and nulling the field
    // lets the view itself be released.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
