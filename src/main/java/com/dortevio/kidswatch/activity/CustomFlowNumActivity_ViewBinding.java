/*
 * Binds a CustomFlowNumActivity's title, a text input and a spinner. Clicks on both the left title
 * view and the cfm_btn view go to one onViewClicked, which must tell them apart by the view passed
 * in. unbind nulls the four fields, removes both listeners and can run only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class CustomFlowNumActivity_ViewBinding<T extends CustomFlowNumActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewCfmBtn;

  @UiThread
  public CustomFlowNumActivity_ViewBinding(final T target, View source) {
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
    target.mEt = Utils.findRequiredViewAsType(source, R.id.cfm_et, "field 'mEt'", EditText.class);
    target.mSp = Utils.findRequiredViewAsType(source, R.id.cfm_sp, "field 'mSp'", Spinner.class);
    // This view has no activity field, only a listener, so the description names just the method
    // and the binding's own reference is the sole way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.cfm_btn, "method 'onViewClicked'");
    viewCfmBtn = view;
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

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.mEt = null;
    target.mSp = null;

    // Both listeners capture the activity, so both are cleared, even though only the left title
    // view had a field.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewCfmBtn.setOnClickListener(null);
    viewCfmBtn = null;

    this.target = null;
  }
}
