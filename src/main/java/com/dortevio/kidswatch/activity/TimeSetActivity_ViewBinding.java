/*
 * Connects TimeSetActivity to its layout: the constructor fills the two checkboxes, the
 * time_proofread_rl layout and the title bar fields from the source view, and sends clicks on both
 * title views to onViewClicked. unbind clears those fields, removes the two listeners and then
 * refuses a second call.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class TimeSetActivity_ViewBinding<T extends TimeSetActivity> implements Unbinder {
  protected T target;

  /**
   * Each view given a click listener is kept so unbind can remove that listener.
   */
  private View viewLtMainTitleLeft;

  private View viewLtMainTitle;

  @UiThread
  public TimeSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The checkboxes and time_proofread_rl are bound as plain fields; this binding sets no
    // listener on them.
    target.time_12_cb = Utils.findRequiredViewAsType(source, R.id.time_12_cb, "field 'time_12_cb'", CheckBox.class);
    target.time_24_cb = Utils.findRequiredViewAsType(source, R.id.time_24_cb, "field 'time_24_cb'", CheckBox.class);
    target.time_proofread_rl = Utils.findRequiredViewAsType(source, R.id.time_proofread_rl, "field 'time_proofread_rl'", RelativeLayout.class);
    // The back button and the title both go to the same onViewClicked, so that method must tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title, "field 'ltMainTitle' and method 'onViewClicked'");
    target.ltMainTitle = Utils.castView(view, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    viewLtMainTitle = view;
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
    // target is set to null at the end of a first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time_12_cb = null;
    target.time_24_cb = null;
    target.time_proofread_rl = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;

    // Listeners are removed before the stored views are dropped, since each listener holds the
    // activity through target.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitle.setOnClickListener(null);
    viewLtMainTitle = null;

    this.target = null;
  }
}
