/*
 * Connects BabyInfoActivity's fields to the views of its inflated layout and routes clicks on
 * thirteen views to the activity's onClick. The constructor looks up each view by id, casts it to
 * the declared field type and stores it in the target. For each clickable view it also attaches a
 * debouncing listener and keeps a private reference. unbind later reverses all of this: it nulls
 * the target's fields, detaches every listener and drops the target. It may only be called once
 * per binding.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

/**
 * Generic over T so that a subclass of BabyInfoActivity can be bound with the same field
 * assignments.
 */
public class BabyInfoActivity_ViewBinding<T extends BabyInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, the binding counts as cleared.
   */
  protected T target;

  /**
   * These private view fields exist only so unbind can remove the listeners. Every view that gets
   * a click listener in the constructor has one, including the call-phone view, which has no field
   * on the target.
   */
  private View ltMainTitleLeftView;

  private View ltMainTitleRightView;

  private View headViewImgView;

  private View deviceInfoSendMessageTvView;

  private View unBindBtnView;

  private View deviceInfoNameRlView;

  private View deviceInfoPhoneNumberRlView;

  private View deviceInfoSexRlView;

  private View deviceInfoBirthRlView;

  private View deviceInfoGradeRlView;

  private View deviceInfoShortnumRlView;

  private View deviceInfoCallPhoneTvView;

  /**
   * Must run on the UI thread after the activity's layout is inflated, because every lookup
   * searches source for ids from that layout.
   */
  @UiThread
  public BabyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The quoted description names the
    // field and method so the failure message says what could not be bound.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onClick'");
    // castView checks the found view against the field's declared type and fails with the same
    // kind of descriptive message on a mismatch, rather than with a plain ClassCastException
    // later.
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    ltMainTitleLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap calls onClick only once. Every clickable view below is wired
    // the same way, all to the single target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed and never clicked use findRequiredViewAsType, which combines
    // the lookup and the cast and needs no saved reference for unbind.
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "field 'ltMainTitleRight' and method 'onClick'");
    target.ltMainTitleRight = Utils.castView(view, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    ltMainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header image is both stored on the target and clickable, so it follows the lookup, cast,
    // save-reference and attach-listener sequence.
    view = Utils.findRequiredView(source, R.id.headView_img, "field 'headViewImg' and method 'onClick'");
    target.headViewImg = Utils.castView(view, R.id.headView_img, "field 'headViewImg'", CircleImageView.class);
    headViewImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A run of display-only text fields that the activity fills in itself; only lookup and cast
    // happen here.
    target.headViewNameTv = Utils.findRequiredViewAsType(source, R.id.headView_name_tv, "field 'headViewNameTv'", TextView.class);
    target.deviceInfoNameTv = Utils.findRequiredViewAsType(source, R.id.device_info_name_tv, "field 'deviceInfoNameTv'", TextView.class);
    target.device_info_model_name_tv = Utils.findRequiredViewAsType(source, R.id.device_info_model_name_tv, "field 'device_info_model_name_tv'", TextView.class);
    target.deviceInfoPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.device_info_phoneNumber_tv, "field 'deviceInfoPhoneNumberTv'", TextView.class);
    target.deviceInfoSexTv = Utils.findRequiredViewAsType(source, R.id.device_info_sex_tv, "field 'deviceInfoSexTv'", TextView.class);
    target.deviceInfoBirthTv = Utils.findRequiredViewAsType(source, R.id.device_info_birth_tv, "field 'deviceInfoBirthTv'", TextView.class);
    target.deviceInfoGradeTv = Utils.findRequiredViewAsType(source, R.id.device_info_grade_tv, "field 'deviceInfoGradeTv'", TextView.class);
    target.deviceInfoShortNumTv = Utils.findRequiredViewAsType(source, R.id.device_info_shortnum_tv, "field 'deviceInfoShortNumTv'", TextView.class);
    target.deviceInfoSnImeiTv = Utils.findRequiredViewAsType(source, R.id.device_info_sn_imei_tv, "field 'deviceInfoSnImeiTv'", TextView.class);
    // The send-message text is clickable, so its listener reference is saved for unbind like the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.device_info_sendMessage_tv, "field 'deviceInfoSendMessageTv' and method 'onClick'");
    target.deviceInfoSendMessageTv = Utils.castView(view, R.id.device_info_sendMessage_tv, "field 'deviceInfoSendMessageTv'", TextView.class);
    deviceInfoSendMessageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbind button's clicks go to the same onClick as every other view, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.unBind_btn, "field 'unBindBtn' and method 'onClick'");
    target.unBindBtn = Utils.castView(view, R.id.unBind_btn, "field 'unBindBtn'", Button.class);
    unBindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two container layouts, bound so the activity can change them as whole groups.
    target.deviceInfoShortNumLayout = Utils.findRequiredViewAsType(source, R.id.device_info_shortnum_layout, "field 'deviceInfoShortNumLayout'", LinearLayout.class);
    target.babyInfoPhoneAndMsgLl = Utils.findRequiredViewAsType(source, R.id.baby_info_phoneAndMsg_ll, "field 'babyInfoPhoneAndMsgLl'", LinearLayout.class);
    // Each of the six device-info rows from here down is clickable and, like the others, routes to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.device_info_name_rl, "field 'device_info_name_rl' and method 'onClick'");
    target.device_info_name_rl = Utils.castView(view, R.id.device_info_name_rl, "field 'device_info_name_rl'", RelativeLayout.class);
    deviceInfoNameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info_phoneNumber_rl, "field 'device_info_phoneNumber_rl' and method 'onClick'");
    target.device_info_phoneNumber_rl = Utils.castView(view, R.id.device_info_phoneNumber_rl, "field 'device_info_phoneNumber_rl'", RelativeLayout.class);
    deviceInfoPhoneNumberRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info_sex_rl, "field 'device_info_sex_rl' and method 'onClick'");
    target.device_info_sex_rl = Utils.castView(view, R.id.device_info_sex_rl, "field 'device_info_sex_rl'", RelativeLayout.class);
    deviceInfoSexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info_birth_rl, "field 'device_info_birth_rl' and method 'onClick'");
    target.device_info_birth_rl = Utils.castView(view, R.id.device_info_birth_rl, "field 'device_info_birth_rl'", RelativeLayout.class);
    deviceInfoBirthRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info_grade_rl, "field 'device_info_grade_rl' and method 'onClick'");
    target.device_info_grade_rl = Utils.castView(view, R.id.device_info_grade_rl, "field 'device_info_grade_rl'", RelativeLayout.class);
    deviceInfoGradeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info_shortnum_rl, "field 'device_info_shortnum_rl' and method 'onClick'");
    target.device_info_shortnum_rl = Utils.castView(view, R.id.device_info_shortnum_rl, "field 'device_info_shortnum_rl'", RelativeLayout.class);
    deviceInfoShortnumRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Arrow icons bound as plain ImageViews for the activity to use; none of them receives a
    // listener here.
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    target.arrow5 = Utils.findRequiredViewAsType(source, R.id.arrow5, "field 'arrow5'", ImageView.class);
    target.arrow6 = Utils.findRequiredViewAsType(source, R.id.arrow6, "field 'arrow6'", ImageView.class);
    target.arrow7 = Utils.findRequiredViewAsType(source, R.id.arrow7, "field 'arrow7'", ImageView.class);
    target.arrow8 = Utils.findRequiredViewAsType(source, R.id.arrow8, "field 'arrow8'", ImageView.class);
    // This view gets a listener but is not assigned to any target field, so the activity can only
    // receive its clicks through onClick.
    view = Utils.findRequiredView(source, R.id.device_info_callPhone_tv, "method 'onClick'");
    deviceInfoCallPhoneTvView = view;
    // Uses the same debounced routing as the other clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field on the activity so it no longer holds references to the inflated
    // views after unbind.
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.headViewImg = null;
    target.headViewNameTv = null;
    target.deviceInfoNameTv = null;
    target.device_info_model_name_tv = null;
    target.deviceInfoPhoneNumberTv = null;
    target.deviceInfoSexTv = null;
    target.deviceInfoBirthTv = null;
    target.deviceInfoGradeTv = null;
    target.deviceInfoShortNumTv = null;
    target.deviceInfoSnImeiTv = null;
    target.deviceInfoSendMessageTv = null;
    target.unBindBtn = null;
    target.deviceInfoShortNumLayout = null;
    target.babyInfoPhoneAndMsgLl = null;
    target.device_info_name_rl = null;
    target.device_info_phoneNumber_rl = null;
    target.device_info_sex_rl = null;
    target.device_info_birth_rl = null;
    target.device_info_grade_rl = null;
    target.device_info_shortnum_rl = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow4 = null;
    target.arrow5 = null;
    target.arrow6 = null;
    target.arrow7 = null;
    target.arrow8 = null;

    // Detaches each saved listener before dropping the reference. Otherwise the views would keep
    // listeners that still point at the activity, and a later click would call onClick on a
    // torn-down screen.
    ltMainTitleLeftView.setOnClickListener(null);
    ltMainTitleLeftView = null;
    ltMainTitleRightView.setOnClickListener(null);
    ltMainTitleRightView = null;
    headViewImgView.setOnClickListener(null);
    headViewImgView = null;
    deviceInfoSendMessageTvView.setOnClickListener(null);
    deviceInfoSendMessageTvView = null;
    unBindBtnView.setOnClickListener(null);
    unBindBtnView = null;
    deviceInfoNameRlView.setOnClickListener(null);
    deviceInfoNameRlView = null;
    deviceInfoPhoneNumberRlView.setOnClickListener(null);
    deviceInfoPhoneNumberRlView = null;
    deviceInfoSexRlView.setOnClickListener(null);
    deviceInfoSexRlView = null;
    deviceInfoBirthRlView.setOnClickListener(null);
    deviceInfoBirthRlView = null;
    deviceInfoGradeRlView.setOnClickListener(null);
    deviceInfoGradeRlView = null;
    deviceInfoShortnumRlView.setOnClickListener(null);
    deviceInfoShortnumRlView = null;
    deviceInfoCallPhoneTvView.setOnClickListener(null);
    deviceInfoCallPhoneTvView = null;

    // Cleared last, so that a repeated call hits the guard above.
    this.target = null;
  }
}
