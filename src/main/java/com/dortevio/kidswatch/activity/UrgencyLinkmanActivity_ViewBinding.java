/*
 * Connects UrgencyLinkmanActivity to its layout: the constructor fills its title bar fields and
 * the urgencylink_rv list from the source view and routes back-button clicks to the activity's
 * onClick, and unbind clears the fields, removes that listener and drops target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class UrgencyLinkmanActivity_ViewBinding<T extends UrgencyLinkmanActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View viewLtMainTitleLeft;

  @UiThread
  public UrgencyLinkmanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clicks here go to the activity's onClick method, not to an onViewClicked method.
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
    // The right title view and the list are plain fields with no listener from this binding.
    target.ltMainTitleRight = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    target.urgencylink_rv = Utils.findRequiredViewAsType(source, R.id.urgencylink_rv, "field 'urgencylink_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lt_main_title_left = null;
    target.lt_main_title = null;
    target.ltMainTitleRight = null;
    target.urgencylink_rv = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
