/*
 * Binds a HealthPlanStepActivity's title bar, an area chart view, the step count text, a clickable
 * image and a tip text. The back title and the image send clicks to the activity's onViewClicked.
 * Both clickable views are kept privately so unbind can detach them after clearing the six
 * activity fields.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.AreaChart01View;

public class HealthPlanStepActivity_ViewBinding<T extends HealthPlanStepActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  /**
   * Second private handle, for the step image, mirrored in unbind for listener removal.
   */
  private View viewHpsStepsIv;

  @UiThread
  public HealthPlanStepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    // The chart is bound as the app's AreaChart01View class. If the layout holds any view that is
    // not an AreaChart01View, castView throws.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.hps_chart, "field 'mChartView'", AreaChart01View.class);
    target.mCurrentStepsTv = Utils.findRequiredViewAsType(source, R.id.hps_steps_tv, "field 'mCurrentStepsTv'", TextView.class);
    // The step image fills mLikeIv and also takes clicks. Both clickable views feed the same
    // onViewClicked, which gets the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.hps_steps_iv, "field 'mLikeIv' and method 'onViewClicked'");
    target.mLikeIv = Utils.castView(view, R.id.hps_steps_iv, "field 'mLikeIv'", ImageView.class);
    viewHpsStepsIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.hps_tip_tv, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Detects a repeat unbind through the target being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.mChartView = null;
    target.mCurrentStepsTv = null;
    target.mLikeIv = null;
    target.mTipTv = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    // Removing this listener ends the image's hold on the activity through the captured target.
    viewHpsStepsIv.setOnClickListener(null);
    viewHpsStepsIv = null;

    this.target = null;
  }
}
