/*
 * Binds the views of a PasswordSettingActivity layout to the activity's fields and later clears
 * them. The constructor looks up each required view by id, checks its widget type and stores it on
 * the target. unbind nulls the same seven fields and drops the target, so the binding can be
 * undone only once.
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

public class PasswordSettingActivity_ViewBinding<T extends PasswordSettingActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public PasswordSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field description, if the id is missing from the
    // layout or the view is of another type, so the layout and the activity fields must agree.
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.PasswordSettingPasswordHideImg = Utils.findRequiredViewAsType(source, R.id.PasswordSetting_Password_Hide_Img, "field 'PasswordSettingPasswordHideImg'", ImageView.class);
    target.PasswordSettingPasswordEdt = Utils.findRequiredViewAsType(source, R.id.PasswordSetting_Password_Edt, "field 'PasswordSettingPasswordEdt'", EditText.class);
    target.PasswordSettingConfirmPasswordHideImg = Utils.findRequiredViewAsType(source, R.id.PasswordSetting_ConfirmPassword_Hide_Img, "field 'PasswordSettingConfirmPasswordHideImg'", ImageView.class);
    target.PasswordSettingConfirmPasswordEdt = Utils.findRequiredViewAsType(source, R.id.PasswordSetting_ConfirmPassword_Edt, "field 'PasswordSettingConfirmPasswordEdt'", EditText.class);
    target.PasswordSettingFinishBtn = Utils.findRequiredViewAsType(source, R.id.PasswordSetting_Finish_Btn, "field 'PasswordSettingFinishBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds this.target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its view references once the layout is
    // gone.
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.PasswordSettingPasswordHideImg = null;
    target.PasswordSettingPasswordEdt = null;
    target.PasswordSettingConfirmPasswordHideImg = null;
    target.PasswordSettingConfirmPasswordEdt = null;
    target.PasswordSettingFinishBtn = null;

    this.target = null;
  }
}
