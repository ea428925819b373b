/*
 * Connects the views of ForgetPasswordActivity's layout to its annotated fields and releases them
 * later. The constructor looks up each of the seven ids under source and assigns the cast view to
 * the matching field of target. unbind sets those fields and its own target reference to null, so
 * it can succeed only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CountDownButton;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent from source or its
    // view has the wrong type, so a layout mismatch shows up here rather than as a later null.
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ForgetPasswordCancelImg = Utils.findRequiredViewAsType(source, R.id.ForgetPassword_Cancel_Img, "field 'ForgetPasswordCancelImg'", ImageView.class);
    target.ForgetPasswordUsermaneEdt = Utils.findRequiredViewAsType(source, R.id.ForgetPassword_Usermane_Edt, "field 'ForgetPasswordUsermaneEdt'", EditText.class);
    target.SendBtn = Utils.findRequiredViewAsType(source, R.id.Send_Btn, "field 'SendBtn'", CountDownButton.class);
    target.ForgetPasswordVerificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.ForgetPassword_VerificationCode_Edt, "field 'ForgetPasswordVerificationCodeEdt'", EditText.class);
    target.ForgetPasswordNextBtn = Utils.findRequiredViewAsType(source, R.id.ForgetPassword_Next_Btn, "field 'ForgetPasswordNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ForgetPasswordCancelImg = null;
    target.ForgetPasswordUsermaneEdt = null;
    target.SendBtn = null;
    target.ForgetPasswordVerificationCodeEdt = null;
    target.ForgetPasswordNextBtn = null;

    this.target = null;
  }
}
