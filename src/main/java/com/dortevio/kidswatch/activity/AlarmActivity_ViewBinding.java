/*
 * Connects the alarm editing screen's views to the activity. Seven views become fields, and five
 * clickable views all forward to the single onViewClicked, which therefore has to tell them apart
 * by the view it receives. unbind clears the fields and the listeners in turn, then drops the
 * target, and can run only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class AlarmActivity_ViewBinding<T extends AlarmActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  private View viewAlarmDeleteBtn;

  private View viewAlarmRepetitionRl;

  private View viewAlarmTimeRl;

  /**
   * target is final because each anonymous listener captures it; the listeners call it directly,
   * not through this.target.
   */
  @UiThread
  public AlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "field 'ltMainTitleRight' and method 'onViewClicked'");
    target.ltMainTitleRight = Utils.castView(view, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    viewLtMainTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // repetion_tv and time_tv are display-only; no listener is set on them.
    target.repetion_tv = Utils.findRequiredViewAsType(source, R.id.repetion_tv, "field 'repetion_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_delete_btn, "field 'alarm_delete_btn' and method 'onViewClicked'");
    target.alarm_delete_btn = Utils.castView(view, R.id.alarm_delete_btn, "field 'alarm_delete_btn'", Button.class);
    viewAlarmDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_repetition_rl, "field 'alarm_repetition_rl' and method 'onViewClicked'");
    target.alarm_repetition_rl = Utils.castView(view, R.id.alarm_repetition_rl, "field 'alarm_repetition_rl'", RelativeLayout.class);
    viewAlarmRepetitionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // alarm_time_rl is bound for its method only. The activity gets no field for it, so
    // viewAlarmTimeRl is the sole reference, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.alarm_time_rl, "method 'onViewClicked'");
    viewAlarmTimeRl = view;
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
    // This check stops a repeat call before it reaches the view references below, which are null
    // after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.repetion_tv = null;
    target.time_tv = null;
    target.alarm_delete_btn = null;
    target.alarm_repetition_rl = null;

    // Removing each listener releases the anonymous object that holds the activity, so the views
    // no longer keep it reachable.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewAlarmDeleteBtn.setOnClickListener(null);
    viewAlarmDeleteBtn = null;
    viewAlarmRepetitionRl.setOnClickListener(null);
    viewAlarmRepetitionRl = null;
    viewAlarmTimeRl.setOnClickListener(null);
    viewAlarmTimeRl = null;

    // Cleared last, after the fields and listeners, so the guard above only trips once the whole
    // teardown has finished.
    this.target = null;
  }
}
