/*
 * Connects SubstituteSMSActivity's title bar, a LinearLayout, a RecyclerView, a SpringView and a
 * checkbox to fields on target. Taps on the title-bar left view and on the checkbox both go to
 * target.onViewClicked, so that method has to tell them apart by view id. unbind sets the six
 * fields to null and removes both listeners through the saved views. It clears target last, which
 * makes a repeated unbind throw.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class SubstituteSMSActivity_ViewBinding<T extends SubstituteSMSActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewSsmsCb;

  @UiThread
  public SubstituteSMSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ssms_layout, "field 'mLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ssms_rv, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.ssms_sv, "field 'springView'", SpringView.class);
    // The checkbox uses a click listener, not a checked-change listener. A CheckBox toggles itself
    // before its click listener runs, so onViewClicked sees the new checked state.
    view = Utils.findRequiredView(source, R.id.ssms_cb, "field 'mSubSmsCb' and method 'onViewClicked'");
    target.mSubSmsCb = Utils.castView(view, R.id.ssms_cb, "field 'mSubSmsCb'", CheckBox.class);
    viewSsmsCb = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitle = null;
    target.ltMainTitleLeft = null;
    target.mLayout = null;
    target.recyclerView = null;
    target.springView = null;
    target.mSubSmsCb = null;

    // Listeners are removed through these saved references, so the views no longer call into
    // target after unbind.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewSsmsCb.setOnClickListener(null);
    viewSsmsCb = null;

    this.target = null;
  }
}
