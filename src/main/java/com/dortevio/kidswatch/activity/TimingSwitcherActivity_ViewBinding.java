/*
 * Connects TimingSwitcherActivity to its layout: the constructor fills the title, the switch
 * checkbox and the two time text views, and sends clicks on the start time, the end time and the
 * back button all to onViewClicked. unbind clears those fields, removes the three listeners and
 * drops target, so calling it twice throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class TimingSwitcherActivity_ViewBinding<T extends TimingSwitcherActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View viewTimeSwitcherStTv;

  private View viewTimeSwitcherEtTv;

  private View viewLtMainTitleLeft;

  @UiThread
  public TimingSwitcherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    // The checkbox becomes the field mSwitchFlag and gets no listener from this binding.
    target.mSwitchFlag = Utils.findRequiredViewAsType(source, R.id.time_switcher_checkBox, "field 'mSwitchFlag'", CheckBox.class);
    // The start and end times are both fields and click targets, so each is looked up with
    // findRequiredView and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.time_switcher_st_tv, "field 'mStartTime' and method 'onViewClicked'");
    target.mStartTime = Utils.castView(view, R.id.time_switcher_st_tv, "field 'mStartTime'", TextView.class);
    viewTimeSwitcherStTv = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity must tell
    // the start time, end time and back button apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_switcher_et_tv, "field 'mEndTime' and method 'onViewClicked'");
    target.mEndTime = Utils.castView(view, R.id.time_switcher_et_tv, "field 'mEndTime'", TextView.class);
    viewTimeSwitcherEtTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so a second call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitle = null;
    target.mSwitchFlag = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.ltMainTitleLeft = null;

    // Listeners are removed before the views are dropped, since each holds the activity through
    // target.
    viewTimeSwitcherStTv.setOnClickListener(null);
    viewTimeSwitcherStTv = null;
    viewTimeSwitcherEtTv.setOnClickListener(null);
    viewTimeSwitcherEtTv = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
