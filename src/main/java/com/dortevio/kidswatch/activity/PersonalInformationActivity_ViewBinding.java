/*
 * Binds the personal information screen's title bar, avatar, text fields and row layouts to the
 * target activity, and routes eight clickable views to its one onViewClicked handler. Each view is
 * found by id in the source view and cast to its field type. Clickable views are also held in
 * private fields so unbind can detach their listeners. unbind may run once: it nulls the twelve
 * target fields, removes all eight listeners and forgets the target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already unbound.
   */
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  private View viewPersonalInformationHeadImageView;

  private View viewPersonalInformationPhoneNumberRl;

  private View viewPersonalInformationChangePasswordRl;

  private View viewPersonalInformationSignOutBt;

  private View viewPersonalInformationShortnumRl;

  private View viewPersonalInformationNameRl;

  /**
   * Each required lookup throws IllegalStateException, with the quoted field and method names in
   * its message, if the id is missing from source. Every id here must therefore exist in the
   * layout, including the two rows bound only for clicks.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    // All eight listeners call the same onViewClicked, so the activity must branch on the clicked
    // view's id. Adding a clickable view means a new listener here and a matching removal in
    // unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "field 'ltMainTitleRight' and method 'onViewClicked'");
    target.ltMainTitleRight = Utils.castView(view, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    viewLtMainTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PersonalInformation_Head_ImageView, "field 'PersonalInformationHeadImageView' and method 'onViewClicked'");
    target.PersonalInformationHeadImageView = Utils.castView(view, R.id.PersonalInformation_Head_ImageView, "field 'PersonalInformationHeadImageView'", CircleImageView.class);
    viewPersonalInformationHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PersonalInformationNameTv = Utils.findRequiredViewAsType(source, R.id.PersonalInformation_Name_Tv, "field 'PersonalInformationNameTv'", TextView.class);
    // PersonalInformation_Relationship_Et and the phone and short number ids are bound as
    // TextView. castView accepts any subclass of TextView found at these ids.
    target.PersonalInformationRelationshipEt = Utils.findRequiredViewAsType(source, R.id.PersonalInformation_Relationship_Et, "field 'PersonalInformationRelationshipEt'", TextView.class);
    target.PersonalInformationPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.PersonalInformation_PhoneNumber_Et, "field 'PersonalInformationPhoneNumberEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.PersonalInformation_PhoneNumber_Rl, "field 'PersonalInformationPhoneNumberRl' and method 'onViewClicked'");
    target.PersonalInformationPhoneNumberRl = Utils.castView(view, R.id.PersonalInformation_PhoneNumber_Rl, "field 'PersonalInformationPhoneNumberRl'", RelativeLayout.class);
    viewPersonalInformationPhoneNumberRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PersonalInformation_ChangePassword_Rl, "field 'PersonalInformationChangePasswordRl' and method 'onViewClicked'");
    target.PersonalInformationChangePasswordRl = Utils.castView(view, R.id.PersonalInformation_ChangePassword_Rl, "field 'PersonalInformationChangePasswordRl'", RelativeLayout.class);
    viewPersonalInformationChangePasswordRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PersonalInformation_SignOut_Bt, "field 'PersonalInformationSignOutBt' and method 'onViewClicked'");
    target.PersonalInformationSignOutBt = Utils.castView(view, R.id.PersonalInformation_SignOut_Bt, "field 'PersonalInformationSignOutBt'", Button.class);
    viewPersonalInformationSignOutBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PersonalInformationShortnumEt = Utils.findRequiredViewAsType(source, R.id.PersonalInformation_shortnum_Et, "field 'PersonalInformationShortnumEt'", TextView.class);
    target.PersonalInformationShortNumLayout = Utils.findRequiredViewAsType(source, R.id.PersonalInformation_shortnum_layout, "field 'PersonalInformationShortNumLayout'", LinearLayout.class);
    // Bound only for its click: no target field is set, so viewPersonalInformationShortnumRl is
    // the sole reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.PersonalInformation_shortnum_Rl, "method 'onViewClicked'");
    viewPersonalInformationShortnumRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PersonalInformation_Name_Rl, "method 'onViewClicked'");
    viewPersonalInformationNameRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if already unbound. A subclass override must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields releases the views from the activity.
    target.ltMainTitle = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitleRight = null;
    target.PersonalInformationHeadImageView = null;
    target.PersonalInformationNameTv = null;
    target.PersonalInformationRelationshipEt = null;
    target.PersonalInformationPhoneNumberEt = null;
    target.PersonalInformationPhoneNumberRl = null;
    target.PersonalInformationChangePasswordRl = null;
    target.PersonalInformationSignOutBt = null;
    target.PersonalInformationShortnumEt = null;
    target.PersonalInformationShortNumLayout = null;

    // Each view also holds the target through its listener, so the listeners are removed to break
    // that link.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewPersonalInformationHeadImageView.setOnClickListener(null);
    viewPersonalInformationHeadImageView = null;
    viewPersonalInformationPhoneNumberRl.setOnClickListener(null);
    viewPersonalInformationPhoneNumberRl = null;
    viewPersonalInformationChangePasswordRl.setOnClickListener(null);
    viewPersonalInformationChangePasswordRl = null;
    viewPersonalInformationSignOutBt.setOnClickListener(null);
    viewPersonalInformationSignOutBt = null;
    viewPersonalInformationShortnumRl.setOnClickListener(null);
    viewPersonalInformationShortnumRl = null;
    viewPersonalInformationNameRl.setOnClickListener(null);
    viewPersonalInformationNameRl = null;

    // Set last so a second unbind fails at the null check.
    this.target = null;
  }
}
