/*
 * Binds LoginActivity's logo, the two text fields with their TextInputLayout wrappers and the two
 * buttons to its fields. It also sends clicks on button_login, button_register and back to the
 * activity's onClick. unbind reverses all of this and may run only once.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.seldano.meinvsajiao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners. back has no
   * field in the activity.
   */
  private View view7f090086;

  private View view7f090087;

  private View view7f090076;

  /**
   * Searches from the window's decor view, so ids outside the content layout can still be found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of a different class, so the layout
    // must contain all of these views.
    target.relativeLayoutLogo = Utils.findRequiredViewAsType(source, R.id.relativeLayout_logo, "field 'relativeLayoutLogo'", ImageView.class);
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'editTextUsername'", EditText.class);
    target.relativeLayoutUsername = Utils.findRequiredViewAsType(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'", TextInputLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editTextPassword'", EditText.class);
    target.relativeLayoutPassword = Utils.findRequiredViewAsType(source, R.id.relativeLayout_password, "field 'relativeLayoutPassword'", TextInputLayout.class);
    // Each button is looked up once as a View, cast for its field, then given the click listener.
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not send two
    // login requests.
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onClick'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'onClick'");
    target.buttonRegister = Utils.castView(view, R.id.button_register, "field 'buttonRegister'", Button.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is a click target only and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first call sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutLogo = null;
    target.editTextUsername = null;
    target.relativeLayoutUsername = null;
    target.editTextPassword = null;
    target.relativeLayoutPassword = null;
    target.buttonLogin = null;
    target.buttonRegister = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
