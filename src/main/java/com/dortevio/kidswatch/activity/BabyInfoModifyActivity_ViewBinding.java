/*
 * Binds the baby-information editing screen. A toolbar, an edit box and a confirm button become
 * fields of the activity, and the confirm button and back view forward clicks to onViewClicked.
 * unbind clears the three fields and both listeners, once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CustomToolbar;

public class BabyInfoModifyActivity_ViewBinding<T extends BabyInfoModifyActivity> implements Unbinder {
  protected T target;

  private View viewConfirmBtn;

  private View viewLtMainTitleLeft;

  @UiThread
  public BabyInfoModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // The layout's confirm_btn is stored in the field named unBindBtn; the description string
    // records that pairing for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'unBindBtn' and method 'onViewClicked'");
    target.unBindBtn = Utils.castView(view, R.id.confirm_btn, "field 'unBindBtn'", Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.babyInfoModifyEdt = Utils.findRequiredViewAsType(source, R.id.baby_info_modify_Edt, "field 'babyInfoModifyEdt'", EditText.class);
    // The back view gets a listener but no field, so viewLtMainTitleLeft is the only handle unbind
    // has on it.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "method 'onViewClicked'");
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
    // This guards the listener removals below, which would hit null view references on a second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.unBindBtn = null;
    target.babyInfoModifyEdt = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
