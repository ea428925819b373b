/*
 * Binds the alarm list screen. Title views, a list and an empty-state layout become fields of the
 * activity, and the left title view and right title image forward clicks to its onClick. Unbinding
 * nulls those five fields, detaches both listeners and forgets the activity.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class AlarmClockActivity_ViewBinding<T extends AlarmClockActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRightImg;

  @UiThread
  public AlarmClockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Here clicks go to onClick, not onViewClicked, so renaming the handler in the activity needs
    // the same change in this binding.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'lt_main_title_left' and method 'onClick'");
    target.lt_main_title_left = Utils.castView(view, R.id.lt_main_title_left, "field 'lt_main_title_left'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lt_main_title = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'lt_main_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_right_Img, "field 'lt_main_title_right_Img' and method 'onClick'");
    target.lt_main_title_right_Img = Utils.castView(view, R.id.lt_main_title_right_Img, "field 'lt_main_title_right_Img'", ImageView.class);
    viewLtMainTitleRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView is bound as a ListView; the lookup throws IllegalStateException if the layout's
    // recyclerView id holds any other widget type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    // alarmEmptyLl gets no listener, so it needs no view field of its own.
    target.alarmEmptyLl = Utils.findRequiredViewAsType(source, R.id.alarm_empty_ll, "field 'alarmEmptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here rather than on a null listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lt_main_title_left = null;
    target.lt_main_title = null;
    target.lt_main_title_right_Img = null;
    target.recyclerView = null;
    target.alarmEmptyLl = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRightImg.setOnClickListener(null);
    viewLtMainTitleRightImg = null;

    this.target = null;
  }
}
