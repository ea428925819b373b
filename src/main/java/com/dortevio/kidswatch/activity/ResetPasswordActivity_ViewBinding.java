/*
 * Connects the five views that ResetPasswordActivity uses to its fields, with no listeners,
 * because that activity sets its own click handlers in initListener. unbind sets the five fields
 * to null and then target, so a second call throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the named type. A layout
    // change that drops one of these views therefore fails when the activity binds, not when the
    // view is first used.
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ResetPasswordPasswordEdt = Utils.findRequiredViewAsType(source, R.id.ResetPassword_Password_Edt, "field 'ResetPasswordPasswordEdt'", EditText.class);
    target.ResetPasswordConfirmPasswordEdt = Utils.findRequiredViewAsType(source, R.id.ResetPassword_ConfirmPassword_Edt, "field 'ResetPasswordConfirmPasswordEdt'", EditText.class);
    target.ResetPasswordFinishBtn = Utils.findRequiredViewAsType(source, R.id.ResetPassword_Finish_Btn, "field 'ResetPasswordFinishBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ResetPasswordPasswordEdt = null;
    target.ResetPasswordConfirmPasswordEdt = null;
    target.ResetPasswordFinishBtn = null;

    // target is set to null last, and that null is what the guard above checks.
    this.target = null;
  }
}
