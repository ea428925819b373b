/*
 * Binds the password change screen. Three password edit boxes, the confirm button and the title
 * views become activity fields, and the confirm button and back view forward clicks to
 * onViewClicked. The boxes are all assigned in the constructor, before any listener can fire, so
 * onViewClicked can read them. unbind nulls the six fields, removes both listeners and drops the
 * activity.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View viewChangePasswordConfirmBtn;

  private View viewLtMainTitleLeft;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The edit boxes get no listeners; only their fields are set.
    target.ChangePasswordOldPasswordEdt = Utils.findRequiredViewAsType(source, R.id.ChangePassword_OldPassword_Edt, "field 'ChangePasswordOldPasswordEdt'", EditText.class);
    target.ChangePasswordNewPasswordEdt = Utils.findRequiredViewAsType(source, R.id.ChangePassword_NewPassword_Edt, "field 'ChangePasswordNewPasswordEdt'", EditText.class);
    target.ChangePasswordConfirmPasswordEdt = Utils.findRequiredViewAsType(source, R.id.ChangePassword_ConfirmPassword_Edt, "field 'ChangePasswordConfirmPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ChangePassword_Confirm_Btn, "field 'ChangePasswordConfirmBtn' and method 'onViewClicked'");
    target.ChangePasswordConfirmBtn = Utils.castView(view, R.id.ChangePassword_Confirm_Btn, "field 'ChangePasswordConfirmBtn'", Button.class);
    viewChangePasswordConfirmBtn = view;
    // Debounced: a second tap on confirm while the first is still being handled does not run
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view and the confirm button share onViewClicked, which must branch on the passed
    // view's id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this guard, a second unbind would fail on a null viewChangePasswordConfirmBtn
    // instead of with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ChangePasswordOldPasswordEdt = null;
    target.ChangePasswordNewPasswordEdt = null;
    target.ChangePasswordConfirmPasswordEdt = null;
    target.ChangePasswordConfirmBtn = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;

    // Each removed listener drops the anonymous object that captured the activity.
    viewChangePasswordConfirmBtn.setOnClickListener(null);
    viewChangePasswordConfirmBtn = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
