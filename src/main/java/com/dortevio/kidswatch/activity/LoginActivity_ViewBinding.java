/*
 * ButterKnife binding for LoginActivity: the constructor looks up each annotated view in source by
 * id and assigns it to the matching field, and unbind clears them all. The target reference is
 * held only until unbind, and its null value is what makes a second unbind fail.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ltMainTitleRight = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    target.LoginUsermaneImg = Utils.findRequiredViewAsType(source, R.id.Login_Usermane_Img, "field 'LoginUsermaneImg'", ImageView.class);
    target.LoginCancelImg = Utils.findRequiredViewAsType(source, R.id.Login_Cancel_Img, "field 'LoginCancelImg'", ImageView.class);
    target.LoginUsermaneEdt = Utils.findRequiredViewAsType(source, R.id.Login_Usermane_Edt, "field 'LoginUsermaneEdt'", EditText.class);
    target.LoginPasswordImg = Utils.findRequiredViewAsType(source, R.id.Login_Password_Img, "field 'LoginPasswordImg'", ImageView.class);
    target.LoginHideImg = Utils.findRequiredViewAsType(source, R.id.Login_Hide_Img, "field 'LoginHideImg'", ImageView.class);
    target.LoginPasswordEdt = Utils.findRequiredViewAsType(source, R.id.Login_Password_Edt, "field 'LoginPasswordEdt'", EditText.class);
    target.RemPassworCheckBox = Utils.findRequiredViewAsType(source, R.id.Rem_Passwor_CheckBox, "field 'RemPassworCheckBox'", CheckBox.class);
    target.ForgetPasswordTex = Utils.findRequiredViewAsType(source, R.id.ForgetPassword_Tex, "field 'ForgetPasswordTex'", TextView.class);
    target.LoginLoginBtn = Utils.findRequiredViewAsType(source, R.id.Login_Login_Btn, "field 'LoginLoginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.LoginUsermaneImg = null;
    target.LoginCancelImg = null;
    target.LoginUsermaneEdt = null;
    target.LoginPasswordImg = null;
    target.LoginHideImg = null;
    target.LoginPasswordEdt = null;
    target.RemPassworCheckBox = null;
    target.ForgetPasswordTex = null;
    target.LoginLoginBtn = null;

    // Dropping the reference releases the activity from this binding and marks the binding as
    // used.
    this.target = null;
  }
}
