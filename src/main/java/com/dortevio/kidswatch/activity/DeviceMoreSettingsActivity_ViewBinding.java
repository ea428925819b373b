/*
 * Binds the views of a device settings screen to fields of a DeviceMoreSettingsActivity and routes
 * their taps to it. The constructor looks up each view by id under the given root view. It stores
 * the view in the activity's field and, for tappable views, attaches a debouncing click listener
 * that calls the single target.onViewClicked(View) handler. Every tappable view is also kept in a
 * private field of this binding. unbind later uses those fields to remove the listeners, nulls the
 * activity's fields and drops the target. The constructor must run once after the layout is
 * inflated, and unbind at most once after it.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class DeviceMoreSettingsActivity_ViewBinding<T extends DeviceMoreSettingsActivity> implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind, and unbind uses
   * null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these private View fields keeps a view that received a click listener, so unbind can
   * detach that listener. It does not rely on the activity's own fields, which unbind clears
   * first.
   */
  private View viewLtMainTitleLeft;

  private View viewDeviceManageRemoteShutdownTv;

  private View viewDeviceManageVoiceModeRl;

  private View viewDeviceManageTimeModeRl;

  private View viewDeviceManageRestoreFactory;

  private View viewDeviceManageEmergencyContactLayout;

  private View viewDeviceManageGameSetting;

  /**
   * This field and the five below it hold views that have a listener but no matching field on the
   * activity, so this binding holds the only reference used to detach them.
   */
  private View viewDeviceManageSync;

  private View viewDeviceManagePhoneBillInquiryLayout;

  private View viewDeviceManageSynclearningLayout;

  private View viewDeviceManageVideoSurveillanceLayout;

  private View viewDeviceManagePowerSavingModeLayout;

  private View viewDeviceManageTimeSwitcherLayout;

  /**
   * The source is the root searched for every id. Each required lookup throws an
   * IllegalStateException if the id is absent, and the quoted description goes into that error
   * message. castView and findRequiredViewAsType throw if the view is not of the requested class.
   */
  @UiThread
  public DeviceMoreSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is found once with findRequiredView and then
    // cast. The same View object can then be stored, cast and given its listener.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    // All thirteen listeners call the same onViewClicked. The activity must tell the sources apart
    // by the view passed in, usually by its id. Example: a tap on the restore-factory row arrives
    // as onViewClicked(thatRow).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, findRequiredViewAsType lines bind a field only, and no click listener is set
    // on those views.
    target.ltMainTitleLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left_LinearLayout, "field 'ltMainTitleLeftLinearLayout'", LinearLayout.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    // None of the four check boxes gets a listener here. Any reaction to their checked state has
    // to be wired by the activity itself.
    target.deviceManageForbidShutdownCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_forbid_shutdown_checkBox, "field 'deviceManageForbidShutdownCheckBox'", CheckBox.class);
    target.deviceManageLowPowerReminderCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_Low_power_reminder_checkBox, "field 'deviceManageLowPowerReminderCheckBox'", CheckBox.class);
    target.deviceManagePowerSavingModeCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_power_saving_mode_checkBox, "field 'deviceManagePowerSavingModeCheckBox'", CheckBox.class);
    target.deviceManageFallOffReminderCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_fall_off_remind_checkBox, "field 'deviceManageFallOffReminderCheckBox'", CheckBox.class);
    target.deviceManageTimeModeTv = Utils.findRequiredViewAsType(source, R.id.device_manage_timeMode_tv, "field 'deviceManageTimeModeTv'", TextView.class);
    // The quoted name must match the activity field it describes. It only affects error text, so a
    // wrong name would mislead the message without breaking the binding.
    view = Utils.findRequiredView(source, R.id.device_manage_remote_shutdown_tv, "field 'device_manage_remote_shutdown_tv' and method 'onViewClicked'");
    target.device_manage_remote_shutdown_tv = Utils.castView(view, R.id.device_manage_remote_shutdown_tv, "field 'device_manage_remote_shutdown_tv'", TextView.class);
    viewDeviceManageRemoteShutdownTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is bound for direct use by the activity. Taps on it are not forwarded.
    target.device_manage_forbid_restore_sync_ll = Utils.findRequiredViewAsType(source, R.id.device_manage_forbid_restore_sync_ll, "field 'device_manage_forbid_restore_sync_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_manage_voiceMode_rl, "field 'deviceManageVoiceModeRl' and method 'onViewClicked'");
    target.deviceManageVoiceModeRl = Utils.castView(view, R.id.device_manage_voiceMode_rl, "field 'deviceManageVoiceModeRl'", RelativeLayout.class);
    viewDeviceManageVoiceModeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_timeMode_rl, "field 'deviceManageTimeModeRl' and method 'onViewClicked'");
    target.deviceManageTimeModeRl = Utils.castView(view, R.id.device_manage_timeMode_rl, "field 'deviceManageTimeModeRl'", RelativeLayout.class);
    viewDeviceManageTimeModeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The restore-factory row is both stored and tappable. Its taps go to the same onViewClicked
    // as the title's left control.
    view = Utils.findRequiredView(source, R.id.device_manage_restore_factory, "field 'deviceManageRestoreFactory' and method 'onViewClicked'");
    target.deviceManageRestoreFactory = Utils.castView(view, R.id.device_manage_restore_factory, "field 'deviceManageRestoreFactory'", RelativeLayout.class);
    viewDeviceManageRestoreFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_emergency_contact_layout, "field 'device_manage_emergency_contact_layout' and method 'onViewClicked'");
    target.device_manage_emergency_contact_layout = Utils.castView(view, R.id.device_manage_emergency_contact_layout, "field 'device_manage_emergency_contact_layout'", LinearLayout.class);
    viewDeviceManageEmergencyContactLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_game_setting, "field 'device_manage_game_setting' and method 'onViewClicked'");
    target.device_manage_game_setting = Utils.castView(view, R.id.device_manage_game_setting, "field 'device_manage_game_setting'", LinearLayout.class);
    viewDeviceManageGameSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fall-off layout is bound as a field only. Unlike the power-saving layout below, a tap on
    // it never reaches onViewClicked.
    target.device_manage_fall_off_layout = Utils.findRequiredViewAsType(source, R.id.device_manage_fall_off_layout, "field 'device_manage_fall_off_layout'", LinearLayout.class);
    // From here on, views are bound for clicks only. The description names just the method, and
    // the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.device_manage_sync, "method 'onViewClicked'");
    viewDeviceManageSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_phone_bill_inquiry_layout, "method 'onViewClicked'");
    viewDeviceManagePhoneBillInquiryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_synclearning_layout, "method 'onViewClicked'");
    viewDeviceManageSynclearningLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_video_surveillance_layout, "method 'onViewClicked'");
    viewDeviceManageVideoSurveillanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is tappable while its check box at deviceManagePowerSavingModeCheckBox is bound as
    // a field only, so a tap on the row and a change of the box reach the activity differently.
    view = Utils.findRequiredView(source, R.id.device_manage_power_saving_mode_layout, "method 'onViewClicked'");
    viewDeviceManagePowerSavingModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any earlier id was missing, the constructor has already thrown
    // and no later listener was attached.
    view = Utils.findRequiredView(source, R.id.device_manage_time_switcher_layout, "method 'onViewClicked'");
    viewDeviceManageTimeSwitcherLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the listeners and references stay
   * in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than failing on the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block the activity's bound fields are null, so activity code that touches them
    // after unbind must check for null.
    target.ltMainTitleLeft = null;
    target.ltMainTitleLeftLinearLayout = null;
    target.ltMainTitle = null;
    target.deviceManageForbidShutdownCheckBox = null;
    target.deviceManageLowPowerReminderCheckBox = null;
    target.deviceManagePowerSavingModeCheckBox = null;
    target.deviceManageFallOffReminderCheckBox = null;
    target.deviceManageTimeModeTv = null;
    target.device_manage_remote_shutdown_tv = null;
    target.device_manage_forbid_restore_sync_ll = null;
    target.deviceManageVoiceModeRl = null;
    target.deviceManageTimeModeRl = null;
    target.deviceManageRestoreFactory = null;
    target.device_manage_emergency_contact_layout = null;
    target.device_manage_game_setting = null;
    target.device_manage_fall_off_layout = null;

    // Listeners are removed through the binding's own references, which also reach the six
    // click-only views. Each reference is dropped right after.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewDeviceManageRemoteShutdownTv.setOnClickListener(null);
    viewDeviceManageRemoteShutdownTv = null;
    viewDeviceManageVoiceModeRl.setOnClickListener(null);
    viewDeviceManageVoiceModeRl = null;
    viewDeviceManageTimeModeRl.setOnClickListener(null);
    viewDeviceManageTimeModeRl = null;
    viewDeviceManageRestoreFactory.setOnClickListener(null);
    viewDeviceManageRestoreFactory = null;
    viewDeviceManageEmergencyContactLayout.setOnClickListener(null);
    viewDeviceManageEmergencyContactLayout = null;
    viewDeviceManageGameSetting.setOnClickListener(null);
    viewDeviceManageGameSetting = null;
    viewDeviceManageSync.setOnClickListener(null);
    viewDeviceManageSync = null;
    viewDeviceManagePhoneBillInquiryLayout.setOnClickListener(null);
    viewDeviceManagePhoneBillInquiryLayout = null;
    viewDeviceManageSynclearningLayout.setOnClickListener(null);
    viewDeviceManageSynclearningLayout = null;
    viewDeviceManageVideoSurveillanceLayout.setOnClickListener(null);
    viewDeviceManageVideoSurveillanceLayout = null;
    viewDeviceManagePowerSavingModeLayout.setOnClickListener(null);
    viewDeviceManagePowerSavingModeLayout = null;
    viewDeviceManageTimeSwitcherLayout.setOnClickListener(null);
    viewDeviceManageTimeSwitcherLayout = null;

    // Clearing target last is what makes any further unbind call throw.
    this.target = null;
  }
}
