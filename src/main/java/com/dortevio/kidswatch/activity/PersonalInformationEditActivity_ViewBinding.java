/*
 * Binds the edit screen's title bar, name and phone EditTexts with their row layouts, and a
 * confirm Button to the target activity. Clicks on the left title view and the button go to
 * onViewClicked. The constructor fills the target's fields from the source view. unbind must
 * follow it and run only once: it nulls those seven fields, detaches the two listeners and drops
 * the target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class PersonalInformationEditActivity_ViewBinding<T extends PersonalInformationEditActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewChangePasswordConfirmBtn;

  /**
   * Throws at bind time if any of the seven ids is missing or of another view type, for example if
   * PersonalInformationEdit_Name_Edt is not an EditText.
   */
  @UiThread
  public PersonalInformationEditActivity_ViewBinding(final T target, View source) {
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
    // The EditTexts and row layouts are fields only and get no listener, so input handling belongs
    // to the activity.
    target.PersonalInformationEditNameEdt = Utils.findRequiredViewAsType(source, R.id.PersonalInformationEdit_Name_Edt, "field 'PersonalInformationEditNameEdt'", EditText.class);
    target.PersonalInformationEditNameRl = Utils.findRequiredViewAsType(source, R.id.PersonalInformationEdit_Name_Rl, "field 'PersonalInformationEditNameRl'", RelativeLayout.class);
    target.PersonalInformationEditPhoneEdt = Utils.findRequiredViewAsType(source, R.id.PersonalInformationEdit_Phone_Edt, "field 'PersonalInformationEditPhoneEdt'", EditText.class);
    target.PersonalInformationEditPhoneRl = Utils.findRequiredViewAsType(source, R.id.PersonalInformationEdit_Phone_Rl, "field 'PersonalInformationEditPhoneRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ChangePassword_Confirm_Btn, "field 'ChangePasswordConfirmBtn' and method 'onViewClicked'");
    target.ChangePasswordConfirmBtn = Utils.castView(view, R.id.ChangePassword_Confirm_Btn, "field 'ChangePasswordConfirmBtn'", Button.class);
    viewChangePasswordConfirmBtn = view;
    // Debounced: a click arriving before the previous click's re-enable post has run on the main
    // thread is dropped, so a quick double tap on the button delivers one call.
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
    target.PersonalInformationEditNameEdt = null;
    target.PersonalInformationEditNameRl = null;
    target.PersonalInformationEditPhoneEdt = null;
    target.PersonalInformationEditPhoneRl = null;
    target.ChangePasswordConfirmBtn = null;

    // Listeners hold the final target, so they are detached to release the activity.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewChangePasswordConfirmBtn.setOnClickListener(null);
    viewChangePasswordConfirmBtn = null;

    this.target = null;
  }
}
