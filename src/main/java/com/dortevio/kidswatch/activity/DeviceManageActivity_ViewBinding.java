/*
 * Attaches a DeviceManageActivity to its settings screen. Rows, check boxes, a custom toolbar, a
 * round image, texts and a list are looked up by id and stored in the activity's fields, and
 * eighteen views send their clicks to the activity's single onClick. Binding runs in two passes:
 * first the views that need a field, some of which also get a listener, then five views that get
 * only a listener. unbind nulls twenty-seven activity fields, removes all eighteen listeners and
 * drops their retained views, then clears the target; a second call throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.CustomToolbar;

public class DeviceManageActivity_ViewBinding<T extends DeviceManageActivity> implements Unbinder {
  protected T target;

  /**
   * There is one retained reference per clickable view, matching the eighteen listeners set in the
   * constructor, so unbind can detach each one even when the activity has no field for it.
   */
  private View viewDeviceManageBabyInfoRl;

  private View viewDeviceManageClassDisableRl;

  private View viewDeviceManageEmergencyContactLl;

  private View viewDeviceManageTimeModeRl;

  private View viewDeviceManageVoiceModeRl;

  private View viewDeviceManageBillInquiryRl;

  private View viewDeviceManageSync;

  private View viewDeviceManageWifiSetRl;

  private View viewDeviceManageRestoreFactory;

  private View viewDeviceManageMoreSettings;

  private View viewDeviceManageAppSettingRl;

  private View viewDeviceManageBindDeviceLl;

  private View viewDeviceManageRemoteShutdownLl;

  /**
   * From here on, the retained views include five with no activity field: both title-bar side
   * views and the views with ids device_manage_alarm_rl, device_manage_pao_water_rl and
   * device_manage_game_setting_rl.
   */
  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  private View viewDeviceManageAlarmRl;

  private View viewDeviceManagePaoWaterRl;

  private View viewDeviceManageGameSettingRl;

  /**
   * Must run on the main thread. Any absent id or type mismatch throws IllegalStateException at
   * that point, leaving earlier activity fields assigned and later ones not.
   */
  @UiThread
  public DeviceManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view with a field follows the same pattern: it is found untyped, cast into
    // the activity field, kept as an untyped reference, then given a debouncing listener that
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.device_manage_babyInfo_rl, "field 'deviceManageBabyInfoRl' and method 'onClick'");
    target.deviceManageBabyInfoRl = Utils.castView(view, R.id.device_manage_babyInfo_rl, "field 'deviceManageBabyInfoRl'", RelativeLayout.class);
    viewDeviceManageBabyInfoRl = view;
    // Butter Knife's debouncing listener shares one enable flag across all its instances. After
    // one tap, any other tap on these eighteen views is dropped until the re-enable posted to the
    // main loop has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view calls the same onClick with the tapped view, so which action runs is decided
        // entirely inside the activity from that argument, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_ClassDisable_rl, "field 'deviceManageClassDisableRl' and method 'onClick'");
    target.deviceManageClassDisableRl = Utils.castView(view, R.id.device_manage_ClassDisable_rl, "field 'deviceManageClassDisableRl'", RelativeLayout.class);
    viewDeviceManageClassDisableRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_emergency_contact_ll, "field 'deviceManageEmergencyContactLl' and method 'onClick'");
    target.deviceManageEmergencyContactLl = Utils.castView(view, R.id.device_manage_emergency_contact_ll, "field 'deviceManageEmergencyContactLl'", LinearLayout.class);
    viewDeviceManageEmergencyContactLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_timeMode_rl, "field 'deviceManageTimeModeRl' and method 'onClick'");
    target.deviceManageTimeModeRl = Utils.castView(view, R.id.device_manage_timeMode_rl, "field 'deviceManageTimeModeRl'", RelativeLayout.class);
    viewDeviceManageTimeModeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This text view is bound only as a field beside its clickable row; it has no listener and so
    // no retained reference.
    target.deviceManageTimeModeTv = Utils.findRequiredViewAsType(source, R.id.device_manage_timeMode_tv, "field 'deviceManageTimeModeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_manage_voiceMode_rl, "field 'deviceManageVoiceModeRl' and method 'onClick'");
    target.deviceManageVoiceModeRl = Utils.castView(view, R.id.device_manage_voiceMode_rl, "field 'deviceManageVoiceModeRl'", RelativeLayout.class);
    viewDeviceManageVoiceModeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceManageVoiceModeTv = Utils.findRequiredViewAsType(source, R.id.device_manage_voiceMode_tv, "field 'deviceManageVoiceModeTv'", TextView.class);
    // Check boxes throughout are bound as fields only; this binding attaches no click or check
    // listener to any of them.
    target.deviceManageCallFirewallCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_Call_firewall_checkBox, "field 'deviceManageCallFirewallCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.device_manage_bill_inquiry_rl, "field 'deviceManageBillInquiryRl' and method 'onClick'");
    target.deviceManageBillInquiryRl = Utils.castView(view, R.id.device_manage_bill_inquiry_rl, "field 'deviceManageBillInquiryRl'", RelativeLayout.class);
    viewDeviceManageBillInquiryRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // device_manage_sync is a clickable RelativeLayout like the rows above, and what a tap on it
    // does is decided only in onClick.
    view = Utils.findRequiredView(source, R.id.device_manage_sync, "field 'deviceManageSync' and method 'onClick'");
    target.deviceManageSync = Utils.castView(view, R.id.device_manage_sync, "field 'deviceManageSync'", RelativeLayout.class);
    viewDeviceManageSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceManagePowerSavingModeCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_power_saving_mode_checkBox, "field 'deviceManagePowerSavingModeCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.device_manage_wifi_set_rl, "field 'deviceManageWifiSetRl' and method 'onClick'");
    target.deviceManageWifiSetRl = Utils.castView(view, R.id.device_manage_wifi_set_rl, "field 'deviceManageWifiSetRl'", RelativeLayout.class);
    viewDeviceManageWifiSetRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceManageLowPowerReminderCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_Low_power_reminder_checkBox, "field 'deviceManageLowPowerReminderCheckBox'", CheckBox.class);
    target.deviceManageEmergencyShutdownCheckBox = Utils.findRequiredViewAsType(source, R.id.device_manage_emergency_shutdown_checkBox, "field 'deviceManageEmergencyShutdownCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.device_manage_restore_factory, "field 'deviceManageRestoreFactory' and method 'onClick'");
    target.deviceManageRestoreFactory = Utils.castView(view, R.id.device_manage_restore_factory, "field 'deviceManageRestoreFactory'", RelativeLayout.class);
    viewDeviceManageRestoreFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_more_settings, "field 'deviceManageMoreSettings' and method 'onClick'");
    target.deviceManageMoreSettings = Utils.castView(view, R.id.device_manage_more_settings, "field 'deviceManageMoreSettings'", RelativeLayout.class);
    viewDeviceManageMoreSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_app_setting_rl, "field 'deviceManageAppSettingRl' and method 'onClick'");
    target.deviceManageAppSettingRl = Utils.castView(view, R.id.device_manage_app_setting_rl, "field 'deviceManageAppSettingRl'", RelativeLayout.class);
    viewDeviceManageAppSettingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This block holds display-only views: the custom toolbar, the round image, the device name
    // text, its enclosing layout and the list, none with a listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ltMainTitleLeftCirImg = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left_CirImg, "field 'ltMainTitleLeftCirImg'", CircleImageView.class);
    target.ltMainTitleDevicename = Utils.findRequiredViewAsType(source, R.id.lt_main_title_devicename, "field 'ltMainTitleDevicename'", TextView.class);
    target.ltMainTitleLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left_LinearLayout, "field 'ltMainTitleLeftLinearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    // The bind-device and remote-shutdown views are LinearLayouts, unlike most clickable rows;
    // castView throws if the layout's view is not of the declared type.
    view = Utils.findRequiredView(source, R.id.device_manage_bindDevice_ll, "field 'deviceManageBindDeviceLl' and method 'onClick'");
    target.deviceManageBindDeviceLl = Utils.castView(view, R.id.device_manage_bindDevice_ll, "field 'deviceManageBindDeviceLl'", LinearLayout.class);
    viewDeviceManageBindDeviceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike its neighbours, this field keeps the underscored name
    // device_manage_remote_shutdown_ll, and the description string repeats it for the exception
    // message.
    view = Utils.findRequiredView(source, R.id.device_manage_remote_shutdown_ll, "field 'device_manage_remote_shutdown_ll' and method 'onClick'");
    target.device_manage_remote_shutdown_ll = Utils.castView(view, R.id.device_manage_remote_shutdown_ll, "field 'device_manage_remote_shutdown_ll'", LinearLayout.class);
    viewDeviceManageRemoteShutdownLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts and the name text below are field-only; none is retained by the binding or
    // given a listener.
    target.device_manage_emergency_shutdown_ll = Utils.findRequiredViewAsType(source, R.id.device_manage_emergency_shutdown_ll, "field 'device_manage_emergency_shutdown_ll'", LinearLayout.class);
    target.deviceManageRestoreFactorySettingsLl = Utils.findRequiredViewAsType(source, R.id.device_manage_restore_factory_settings_ll, "field 'deviceManageRestoreFactorySettingsLl'", LinearLayout.class);
    // The field itemDeviceManageName is filled from R.id.device_manage_name; the names differ, so
    // trace this view in the layout by its id.
    target.itemDeviceManageName = Utils.findRequiredViewAsType(source, R.id.device_manage_name, "field 'itemDeviceManageName'", TextView.class);
    // In this second pass the ids get only listeners, so each description names just the method,
    // and the binding's own field is the one place their views are kept.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "method 'onClick'");
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "method 'onClick'");
    viewLtMainTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_alarm_rl, "method 'onClick'");
    viewDeviceManageAlarmRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_pao_water_rl, "method 'onClick'");
    viewDeviceManagePaoWaterRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage_game_setting_rl, "method 'onClick'");
    viewDeviceManageGameSettingRl = view;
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
    // The local copy of the target guards against a repeated unbind: after the first call
    // this.target is null and the exception below fires.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-seven view fields on the activity are cleared first, including display-only ones
    // such as the toolbar and list, so none of them still points into the view tree.
    target.deviceManageBabyInfoRl = null;
    target.deviceManageClassDisableRl = null;
    target.deviceManageEmergencyContactLl = null;
    target.deviceManageTimeModeRl = null;
    target.deviceManageTimeModeTv = null;
    target.deviceManageVoiceModeRl = null;
    target.deviceManageVoiceModeTv = null;
    target.deviceManageCallFirewallCheckBox = null;
    target.deviceManageBillInquiryRl = null;
    target.deviceManageSync = null;
    target.deviceManagePowerSavingModeCheckBox = null;
    target.deviceManageWifiSetRl = null;
    target.deviceManageLowPowerReminderCheckBox = null;
    target.deviceManageEmergencyShutdownCheckBox = null;
    target.deviceManageRestoreFactory = null;
    target.deviceManageMoreSettings = null;
    target.deviceManageAppSettingRl = null;
    target.toolbar = null;
    target.ltMainTitleLeftCirImg = null;
    target.ltMainTitleDevicename = null;
    target.ltMainTitleLeftLinearLayout = null;
    target.recyclerView = null;
    target.deviceManageBindDeviceLl = null;
    target.device_manage_remote_shutdown_ll = null;
    target.device_manage_emergency_shutdown_ll = null;
    target.deviceManageRestoreFactorySettingsLl = null;
    target.itemDeviceManageName = null;

    // Listeners are then removed in attachment order. Each anonymous listener holds the activity
    // through the constructor's final target parameter, so nulling this.target alone would leave
    // that reference in place.
    viewDeviceManageBabyInfoRl.setOnClickListener(null);
    viewDeviceManageBabyInfoRl = null;
    viewDeviceManageClassDisableRl.setOnClickListener(null);
    viewDeviceManageClassDisableRl = null;
    viewDeviceManageEmergencyContactLl.setOnClickListener(null);
    viewDeviceManageEmergencyContactLl = null;
    viewDeviceManageTimeModeRl.setOnClickListener(null);
    viewDeviceManageTimeModeRl = null;
    viewDeviceManageVoiceModeRl.setOnClickListener(null);
    viewDeviceManageVoiceModeRl = null;
    viewDeviceManageBillInquiryRl.setOnClickListener(null);
    viewDeviceManageBillInquiryRl = null;
    viewDeviceManageSync.setOnClickListener(null);
    viewDeviceManageSync = null;
    viewDeviceManageWifiSetRl.setOnClickListener(null);
    viewDeviceManageWifiSetRl = null;
    viewDeviceManageRestoreFactory.setOnClickListener(null);
    viewDeviceManageRestoreFactory = null;
    viewDeviceManageMoreSettings.setOnClickListener(null);
    viewDeviceManageMoreSettings = null;
    viewDeviceManageAppSettingRl.setOnClickListener(null);
    viewDeviceManageAppSettingRl = null;
    viewDeviceManageBindDeviceLl.setOnClickListener(null);
    viewDeviceManageBindDeviceLl = null;
    viewDeviceManageRemoteShutdownLl.setOnClickListener(null);
    viewDeviceManageRemoteShutdownLl = null;
    // These five retained views have no activity field, so this is the only place their listeners
    // are detached.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewDeviceManageAlarmRl.setOnClickListener(null);
    viewDeviceManageAlarmRl = null;
    viewDeviceManagePaoWaterRl.setOnClickListener(null);
    viewDeviceManagePaoWaterRl = null;
    viewDeviceManageGameSettingRl.setOnClickListener(null);
    viewDeviceManageGameSettingRl = null;

    // The target is cleared last so the null check at the top of unbind rejects any later call.
    this.target = null;
  }
}
