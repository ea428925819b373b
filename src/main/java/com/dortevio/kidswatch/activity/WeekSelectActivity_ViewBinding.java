/*
 * Connects the views of the week selection screen to its activity fields and clicks, and undoes
 * that in unbind. The constructor finds each view by id in source. For the seven CheckedTextView
 * week views, the two title side views and the two RelativeLayout rows, it also stores the view
 * privately and installs a listener that forwards to onViewClicked. The title text and the two
 * images are only assigned. unbind nulls all fourteen activity fields, removes the eleven
 * listeners, then clears target so a second call throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class WeekSelectActivity_ViewBinding<T extends WeekSelectActivity> implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the eleven private view fields keeps one clickable view so unbind can take its
   * listener off; views bound without a click handler have no such field.
   */
  private View viewWeek1;

  private View viewWeek2;

  private View viewWeek3;

  private View viewWeek4;

  private View viewWeek5;

  private View viewWeek6;

  private View viewWeek7;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  private View viewAlarmWatchSettingOnceRelativeLayout;

  private View viewAlarmWatchSettingEveryDayRelativeLayout;

  /**
   * Must run on the main thread. A required lookup throws if source lacks the id, and castView
   * throws if the view is not of the named class, so a layout missing any of these views fails at
   * bind time rather than later through a null field.
   */
  @UiThread
  public WeekSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that also need a listener use findRequiredView then castView, because the untyped view
    // is kept for the listener; plain fields use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.week1, "field 'mWeek1' and method 'onViewClicked'");
    target.mWeek1 = Utils.castView(view, R.id.week1, "field 'mWeek1'", CheckedTextView.class);
    viewWeek1 = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run on
    // the main thread, so a fast double tap reaches onViewClicked once. Each listener here passes
    // the clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week2, "field 'mWeek2' and method 'onViewClicked'");
    target.mWeek2 = Utils.castView(view, R.id.week2, "field 'mWeek2'", CheckedTextView.class);
    viewWeek2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week3, "field 'mWeek3' and method 'onViewClicked'");
    target.mWeek3 = Utils.castView(view, R.id.week3, "field 'mWeek3'", CheckedTextView.class);
    viewWeek3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week4, "field 'mWeek4' and method 'onViewClicked'");
    target.mWeek4 = Utils.castView(view, R.id.week4, "field 'mWeek4'", CheckedTextView.class);
    viewWeek4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week5, "field 'mWeek5' and method 'onViewClicked'");
    target.mWeek5 = Utils.castView(view, R.id.week5, "field 'mWeek5'", CheckedTextView.class);
    viewWeek5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week6, "field 'mWeek6' and method 'onViewClicked'");
    target.mWeek6 = Utils.castView(view, R.id.week6, "field 'mWeek6'", CheckedTextView.class);
    viewWeek6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week7, "field 'mWeek7' and method 'onViewClicked'");
    target.mWeek7 = Utils.castView(view, R.id.week7, "field 'mWeek7'", CheckedTextView.class);
    viewWeek7 = view;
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
    // The title text gets no listener, so it has no private view field and unbind only nulls it.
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
    // The two ImageViews take no clicks; clicks go to the RelativeLayout bound on the line after
    // each.
    target.AlarmWatchSettingOnceImageView = Utils.findRequiredViewAsType(source, R.id.AlarmWatchSetting_Once_ImageView, "field 'AlarmWatchSettingOnceImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.AlarmWatchSetting_Once_RelativeLayout, "field 'AlarmWatchSettingOnceRelativeLayout' and method 'onViewClicked'");
    target.AlarmWatchSettingOnceRelativeLayout = Utils.castView(view, R.id.AlarmWatchSetting_Once_RelativeLayout, "field 'AlarmWatchSettingOnceRelativeLayout'", RelativeLayout.class);
    viewAlarmWatchSettingOnceRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AlarmWatchSettingEveryDayImageView = Utils.findRequiredViewAsType(source, R.id.AlarmWatchSetting_EveryDay_ImageView, "field 'AlarmWatchSettingEveryDayImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.AlarmWatchSetting_EveryDay_RelativeLayout, "field 'AlarmWatchSettingEveryDayRelativeLayout' and method 'onViewClicked'");
    target.AlarmWatchSettingEveryDayRelativeLayout = Utils.castView(view, R.id.AlarmWatchSetting_EveryDay_RelativeLayout, "field 'AlarmWatchSettingEveryDayRelativeLayout'", RelativeLayout.class);
    viewAlarmWatchSettingEveryDayRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one, or its fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local and failing on null makes a second unbind throw here, before it
    // touches the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of nulling fields and removing listeners does not matter, because the private view
    // fields still hold the views.
    target.mWeek1 = null;
    target.mWeek2 = null;
    target.mWeek3 = null;
    target.mWeek4 = null;
    target.mWeek5 = null;
    target.mWeek6 = null;
    target.mWeek7 = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.AlarmWatchSettingOnceImageView = null;
    target.AlarmWatchSettingOnceRelativeLayout = null;
    target.AlarmWatchSettingEveryDayImageView = null;
    target.AlarmWatchSettingEveryDayRelativeLayout = null;

    // Removing each listener breaks the chain from the view through the anonymous listener to
    // target; each private field is then nulled.
    viewWeek1.setOnClickListener(null);
    viewWeek1 = null;
    viewWeek2.setOnClickListener(null);
    viewWeek2 = null;
    viewWeek3.setOnClickListener(null);
    viewWeek3 = null;
    viewWeek4.setOnClickListener(null);
    viewWeek4 = null;
    viewWeek5.setOnClickListener(null);
    viewWeek5 = null;
    viewWeek6.setOnClickListener(null);
    viewWeek6 = null;
    viewWeek7.setOnClickListener(null);
    viewWeek7 = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewAlarmWatchSettingOnceRelativeLayout.setOnClickListener(null);
    viewAlarmWatchSettingOnceRelativeLayout = null;
    viewAlarmWatchSettingEveryDayRelativeLayout.setOnClickListener(null);
    viewAlarmWatchSettingEveryDayRelativeLayout = null;

    // Cleared last; after this, any further unbind throws at the null check.
    this.target = null;
  }
}
