/*
 * Wires the views of JianBiHuaDetaliActivity's layout into its fields and routes clicks on paint
 * and right_btn to its onClick; unbind undoes both. The constructor must run after the layout is
 * in place, because every lookup is required and fails if the id is absent. unbind clears the same
 * fields and detaches the two listeners it attached.
 */
package com.seldano.meinvsajiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.meinvsajiao.R;

public class JianBiHuaDetaliActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which treats null here as a sign that unbind was already called.
   */
  private JianBiHuaDetaliActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners. right_btn has no
   * field of its own in the activity.
   */
  private View view7f090157;

  private View view7f090184;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window can
   * be found, not just those in the content layout.
   */
  public JianBiHuaDetaliActivity_ViewBinding(JianBiHuaDetaliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JianBiHuaDetaliActivity_ViewBinding(final JianBiHuaDetaliActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.stepOne = Utils.findRequiredViewAsType(source, R.id.step_one, "field 'stepOne'", TextView.class);
    target.stepOneTitle = Utils.findRequiredViewAsType(source, R.id.step_one_title, "field 'stepOneTitle'", TextView.class);
    target.stepOneImage = Utils.findRequiredViewAsType(source, R.id.step_one_image, "field 'stepOneImage'", ImageView.class);
    target.stepTwo = Utils.findRequiredViewAsType(source, R.id.step_two, "field 'stepTwo'", TextView.class);
    target.stepTwoTitle = Utils.findRequiredViewAsType(source, R.id.step_two_title, "field 'stepTwoTitle'", TextView.class);
    target.stepTwoImage = Utils.findRequiredViewAsType(source, R.id.step_two_image, "field 'stepTwoImage'", ImageView.class);
    target.stepThree = Utils.findRequiredViewAsType(source, R.id.step_three, "field 'stepThree'", TextView.class);
    target.stepThreeTitle = Utils.findRequiredViewAsType(source, R.id.step_three_title, "field 'stepThreeTitle'", TextView.class);
    target.stepThreeImage = Utils.findRequiredViewAsType(source, R.id.step_three_image, "field 'stepThreeImage'", ImageView.class);
    target.stepFour = Utils.findRequiredViewAsType(source, R.id.step_four, "field 'stepFour'", TextView.class);
    target.stepFourTitle = Utils.findRequiredViewAsType(source, R.id.step_four_title, "field 'stepFourTitle'", TextView.class);
    target.stepFourImage = Utils.findRequiredViewAsType(source, R.id.step_four_image, "field 'stepFourImage'", ImageView.class);
    target.stepFive = Utils.findRequiredViewAsType(source, R.id.step_five, "field 'stepFive'", TextView.class);
    target.stepFiveTitle = Utils.findRequiredViewAsType(source, R.id.step_five_title, "field 'stepFiveTitle'", TextView.class);
    target.stepFiveImage = Utils.findRequiredViewAsType(source, R.id.step_five_image, "field 'stepFiveImage'", ImageView.class);
    target.stepSix = Utils.findRequiredViewAsType(source, R.id.step_six, "field 'stepSix'", TextView.class);
    target.stepSixTitle = Utils.findRequiredViewAsType(source, R.id.step_six_title, "field 'stepSixTitle'", TextView.class);
    target.stepSixImage = Utils.findRequiredViewAsType(source, R.id.step_six_image, "field 'stepSixImage'", ImageView.class);
    target.stepSeven = Utils.findRequiredViewAsType(source, R.id.step_seven, "field 'stepSeven'", TextView.class);
    target.stepSevenTitle = Utils.findRequiredViewAsType(source, R.id.step_seven_title, "field 'stepSevenTitle'", TextView.class);
    target.stepSevenImage = Utils.findRequiredViewAsType(source, R.id.step_seven_image, "field 'stepSevenImage'", ImageView.class);
    target.stepEight = Utils.findRequiredViewAsType(source, R.id.step_eight, "field 'stepEight'", TextView.class);
    target.stepEightTitle = Utils.findRequiredViewAsType(source, R.id.step_eight_title, "field 'stepEightTitle'", TextView.class);
    target.stepEightImage = Utils.findRequiredViewAsType(source, R.id.step_eight_image, "field 'stepEightImage'", ImageView.class);
    // paint is both a field and a click target, so it is looked up once as a plain View, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.paint, "field 'paint' and method 'onClick'");
    target.paint = Utils.castView(view, R.id.paint, "field 'paint'", Button.class);
    view7f090157 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
    // start DrawActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_btn is needed only for its click, so it is looked up but not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field and detaches both listeners, so the views no longer call into the
   * activity. It may be called only once.
   */
  @Override
  public void unbind() {
    JianBiHuaDetaliActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepOne = null;
    target.stepOneTitle = null;
    target.stepOneImage = null;
    target.stepTwo = null;
    target.stepTwoTitle = null;
    target.stepTwoImage = null;
    target.stepThree = null;
    target.stepThreeTitle = null;
    target.stepThreeImage = null;
    target.stepFour = null;
    target.stepFourTitle = null;
    target.stepFourImage = null;
    target.stepFive = null;
    target.stepFiveTitle = null;
    target.stepFiveImage = null;
    target.stepSix = null;
    target.stepSixTitle = null;
    target.stepSixImage = null;
    target.stepSeven = null;
    target.stepSevenTitle = null;
    target.stepSevenImage = null;
    target.stepEight = null;
    target.stepEightTitle = null;
    target.stepEightImage = null;
    target.paint = null;

    // Removing each listener stops later clicks from reaching the activity's onClick after unbind.
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
