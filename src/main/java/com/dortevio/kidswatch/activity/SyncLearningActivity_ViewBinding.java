/*
 * Connects SyncLearningActivity's annotated fields to views found under the given source view, and
 * routes clicks on the left title view to the activity's onClick. The constructor fills the four
 * fields and keeps the clickable view so unbind can detach its listener. unbind then clears the
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.YViewPager;

public class SyncLearningActivity_ViewBinding<T extends SyncLearningActivity> implements Unbinder {
  protected T target;

  private View mTitleLeftView;

  @UiThread
  public SyncLearningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'mTitleLeft' and method 'onClick'");
    target.mTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'mTitleLeft'", TextView.class);
    mTitleLeftView = view;
    // The click reaches target.onClick through ButterKnife's debouncing listener, which drops a
    // second click posted before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'mTitle'", TextView.class);
    target.mWeekListView = Utils.findRequiredViewAsType(source, R.id.sla_week_layout, "field 'mWeekListView'", ListView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sla_viewpager, "field 'mViewPager'", YViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an instance that is already unbound, so a repeated call fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLeft = null;
    target.mTitle = null;
    target.mWeekListView = null;
    target.mViewPager = null;

    mTitleLeftView.setOnClickListener(null);
    mTitleLeftView = null;

    this.target = null;
  }
}
