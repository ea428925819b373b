/*
 * Manages the currently selected watch: a header and a horizontal device list built from stored
 * preferences, three on/off switches that each send a command code, and entries that open setting
 * screens. Command values are fetched into commandList. upDateToggleState turns them into switch
 * states and labels, and saveCommandDeta copies them into SharedPref before a setting screen
 * opens. A switch change fills the shared sendCommandModel and calls SendCommand. Its reply either
 * records the new value in a cmdValue field or has seFailure put the switch back, with isUserTouch
 * cleared so that change sends nothing.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.ListViewAdapter;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.model.CommandListModel;
import com.dortevio.kidswatch.model.CommandListRequestModel;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.GetDeviceListUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device-specific values such as DeviceID, UserID and Access_Token are read from SharedPref each
 * time they are needed rather than kept in fields, so each request targets the device stored most
 * recently.
 */
public class DeviceManageActivity extends XActivity {
    @BindView(R.id.device_manage_babyInfo_rl)
    RelativeLayout deviceManageBabyInfoRl;

    @BindView(R.id.device_manage_ClassDisable_rl)
    RelativeLayout deviceManageClassDisableRl;
    @BindView(R.id.device_manage_emergency_contact_ll)
    LinearLayout deviceManageEmergencyContactLl;
    @BindView(R.id.device_manage_timeMode_rl)
    RelativeLayout deviceManageTimeModeRl;
    @BindView(R.id.device_manage_timeMode_tv)
    TextView deviceManageTimeModeTv;
    @BindView(R.id.device_manage_voiceMode_rl)
    RelativeLayout deviceManageVoiceModeRl;
    @BindView(R.id.device_manage_voiceMode_tv)
    TextView deviceManageVoiceModeTv;
    @BindView(R.id.device_manage_Call_firewall_checkBox)
    CheckBox deviceManageCallFirewallCheckBox;
    @BindView(R.id.device_manage_bill_inquiry_rl)
    RelativeLayout deviceManageBillInquiryRl;
    @BindView(R.id.device_manage_sync)
    RelativeLayout deviceManageSync;
    @BindView(R.id.device_manage_power_saving_mode_checkBox)
    CheckBox deviceManagePowerSavingModeCheckBox;

    @BindView(R.id.device_manage_wifi_set_rl)
    RelativeLayout deviceManageWifiSetRl;
    @BindView(R.id.device_manage_Low_power_reminder_checkBox)
    CheckBox deviceManageLowPowerReminderCheckBox;
    @BindView(R.id.device_manage_emergency_shutdown_checkBox)
    CheckBox deviceManageEmergencyShutdownCheckBox;
    @BindView(R.id.device_manage_restore_factory)
    RelativeLayout deviceManageRestoreFactory;
    @BindView(R.id.device_manage_more_settings)
    RelativeLayout deviceManageMoreSettings;
    @BindView(R.id.device_manage_app_setting_rl)
    RelativeLayout deviceManageAppSettingRl;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.lt_main_title_left_CirImg)
    CircleImageView ltMainTitleLeftCirImg;
    @BindView(R.id.lt_main_title_devicename)
    TextView ltMainTitleDevicename;
    @BindView(R.id.lt_main_title_left_LinearLayout)
    LinearLayout ltMainTitleLeftLinearLayout;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.device_manage_bindDevice_ll)
    LinearLayout deviceManageBindDeviceLl;
    @BindView(R.id.device_manage_remote_shutdown_ll)
    LinearLayout device_manage_remote_shutdown_ll;
    @BindView(R.id.device_manage_emergency_shutdown_ll)
    LinearLayout device_manage_emergency_shutdown_ll;
    @BindView(R.id.device_manage_restore_factory_settings_ll)
    LinearLayout deviceManageRestoreFactorySettingsLl;
    @BindView(R.id.device_manage_name)
    TextView itemDeviceManageName;
    /**
     * Replaced on every call to showDialogPopupWindow; the cancel and confirm buttons dismiss
     * whatever window this field holds when they are clicked.
     */
    private PopupWindow DialogPopupWindow;
    private SharedPref globalVariablesp;
    private GetDeviceListUtil getDeviceListUtil;
    /**
     * Replaced by the list handed to the OnDeviceListListener together with the adapter data, so a
     * clicked position indexes the same list the adapter shows.
     */
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private ListViewAdapter quickAdapter;
    /**
     * Starts empty and is replaced only when the command list request returns State_0; until then
     * saveCommandDeta and upDateToggleState find no items.
     */
    private List<CommandListModel.ItemsBean> commandList = new ArrayList<>();
    private CommandListRequestModel commandListRequestModel;
    /**
     * Last value for each switch that the server confirmed or the command list reported, normally
     * "0" or "1"; seFailure restores the checkbox from these, and they start at "0".
     */
    private String cmdValue4010 = "0";
    private String cmdValue4013 = "0";
    private String cmdValue4016 = "0";
    /**
     * Cleared around every programmatic setChecked, because the checkbox listeners fire on any
     * change and would otherwise send a command for a state that came from the server or a
     * rollback.
     */
    private boolean isUserTouch = true;
    private ProgressView progressView;
    /**
     * One request object shared by the three switches and remote shutdown; SendCommand's callback
     * reads its CmdCode and Params when the reply arrives, so the command that filled it last
     * decides which cached value is updated or restored.
     */
    private SendCommandModel sendCommandModel;
    private boolean isShared;

    @Override
    public void init() {
        // The request model below copies DeviceID (default -1) and Access_Token (default "") only
        // here and in onMessageEvent.
        globalVariablesp = SharedPref.getInstance(context);

        progressView = new ProgressView(context);
        getDeviceListUtil = new GetDeviceListUtil(context);
        commandListRequestModel = new CommandListRequestModel();
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel = new SendCommandModel();
    }

    @Override
    public void initView() {
        // Section visibility is applied before the list and header are set up.
        setView();

        ltMainTitleLeftLinearLayout.setVisibility(View.VISIBLE);
        toolbar.setMainTitleLeftVisible();
        toolbar.setMainTitleRightDrawable(R.drawable.app_qr);

        // Devices are laid out in one horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // The adapter starts without data; the listener in initData fills it through setNewData.
        quickAdapter = new ListViewAdapter(R.layout.item_device_manage, null);
        quickAdapter.openLoadAnimation(2);
        recyclerView.setAdapter(quickAdapter);
        showHeadView();
    }

    private void setView() {
        // Read again on each call, so onMessageEvent can switch the sections after another device
        // is stored as the selected one.
        isShared = globalVariablesp.getBoolean("IsShared", false);
        //是否是共享，显示所有
        if (!isShared) {
            deviceManageEmergencyContactLl.setVisibility(View.VISIBLE);
            device_manage_emergency_shutdown_ll.setVisibility(View.VISIBLE);
            deviceManageRestoreFactorySettingsLl.setVisibility(View.VISIBLE);
            device_manage_remote_shutdown_ll.setVisibility(View.VISIBLE);
        } else {
            deviceManageEmergencyContactLl.setVisibility(View.GONE);
            device_manage_emergency_shutdown_ll.setVisibility(View.GONE);
            deviceManageRestoreFactorySettingsLl.setVisibility(View.GONE);
            device_manage_remote_shutdown_ll.setVisibility(View.GONE);
        }
    }

    private void showHeadView() {
        // Glide loads the stored head image into the round header view and shows the default icon
        // if the load fails.
        Glide.with(context).load(globalVariablesp.getString("HeadImage", ""))
                .error(R.drawable.app_head_default_icon).into(ltMainTitleLeftCirImg);

        // The nickname wins; only when it is empty is the stored Name shown instead.
        if (globalVariablesp.getString("NickName", "").isEmpty()) {
            ltMainTitleDevicename.setText(globalVariablesp.getString("Name", ""));
        } else {
            ltMainTitleDevicename.setText(globalVariablesp.getString("NickName", ""));
        }
    }

    @Override
    public void initListener() {
        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hands the full list and the clicked position to saveDeviceInfo, then redraws the
                // list and reloads the header from the stored values.
                getDeviceListUtil.saveDeviceInfo(deviceList, position);
                quickAdapter.notifyDataSetChanged();
                showHeadView();
            }
        });

        deviceManageEmergencyShutdownCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // All three listeners follow this pattern: Params is "1" when checked and "0" when
                // unchecked, the identity fields are read at tap time, and the spinner shown here
                // is hidden in SendCommand's callback.
                if (isUserTouch) {//防止触发
                    if (b) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    // Code 4010 belongs to the emergency-shutdown box and cmdValue4010;
                    // SendCommand and seFailure match on the same string.
                    sendCommandModel.CmdCode = "4010";
                    progressView.show();
                    SendCommand();
                }
            }
        });
        deviceManageCallFirewallCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isUserTouch) {//防止触发
                    if (b) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    // Code 4013 belongs to the call-firewall box and cmdValue4013.
                    sendCommandModel.CmdCode = "4013";
                    progressView.show();
                    SendCommand();
                }
            }
        });
        deviceManageLowPowerReminderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isUserTouch) {//防止触发
                    if (b) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    // Code 4016 belongs to the low-power-reminder box and cmdValue4016.
                    sendCommandModel.CmdCode = "4016";
                    progressView.show();
                    SendCommand();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // personDeviceList starts the device list fetch and returns the utility so the listener
        // can be attached; the command list fetch below does not wait for it.
        getDeviceListUtil.personDeviceList().setOnDeviceListListener(new GetDeviceListUtil.OnDeviceListListener() {
            @Override
            public void deviceList(List<DeviceListModel.ItemsBean> deviceListModelList) {
                deviceList = deviceListModelList;
                quickAdapter.setNewData(deviceListModelList);
            }
        });
        getCommandList();
    }

    private void getCommandList() {
        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {
            @Override
            public void onResponse(CommandListModel commandListModel, int i) {
                // Any state other than State_0 leaves the previous commandList and the switches
                // unchanged and shows no message.
                if (commandListModel.State == Constant.State_0) {
                    commandList = commandListModel.Items;
                    upDateToggleState();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int i) {
                // After the network toast, seFailure restores the switch of whichever toggle code
                // sendCommandModel last held; if it holds none of the three codes, nothing
                // changes.
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                seFailure();
            }
        });
    }

    /**
     * Puts the checkbox for sendCommandModel.CmdCode back to its cached value. Example:
     * cmdValue4013 is "1", the user unchecks the firewall, Params "0" is sent, the server replies
     * State_1801, and the box is checked again. A cached value other than "0" or "1" leaves the
     * box as it is.
     */
    private void seFailure() {
        if ("4010".equals(sendCommandModel.CmdCode)) {
            // isUserTouch is false only while setChecked runs, so the restore does not send a new
            // command.
            isUserTouch = false;
            if ("0".equals(cmdValue4010)) {
                deviceManageEmergencyShutdownCheckBox.setChecked(false);
            } else if ("1".equals(cmdValue4010)) {
                deviceManageEmergencyShutdownCheckBox.setChecked(true);
            }
            isUserTouch = true;
        } else if ("4013".equals(sendCommandModel.CmdCode)) {
            isUserTouch = false;
            if ("0".equals(cmdValue4013)) {
                deviceManageCallFirewallCheckBox.setChecked(false);
            } else if ("1".equals(cmdValue4013)) {
                deviceManageCallFirewallCheckBox.setChecked(true);
            }
            isUserTouch = true;
        } else if ("4016".equals(sendCommandModel.CmdCode)) {
            isUserTouch = false;
            if ("0".equals(cmdValue4016)) {
                deviceManageLowPowerReminderCheckBox.setChecked(false);
            } else if ("1".equals(cmdValue4016)) {
                deviceManageLowPowerReminderCheckBox.setChecked(true);
            }
            isUserTouch = true;
        }
    }

    /**
     * Shows a confirmation popup with titleText as its message; confirming sends the remote
     * shutdown command and cancelling only closes the popup.
     */
    public void showDialogPopupWindow(String titleText, String mark) {
        // A new view and new button listeners are created for each popup shown.
        View DialogView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popupwindow_view, null, true);
        LinearLayout Pop_General_LinearLayout = (LinearLayout) DialogView.findViewById(R.id.Pop_General_LinearLayout);
        TextView Pop_Content = (TextView) DialogView.findViewById(R.id.Pop_Content);
        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);
        TextView set = (TextView) DialogView.findViewById(R.id.set);

        Pop_General_LinearLayout.setVisibility(View.VISIBLE);
        Pop_Content.setText(titleText);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPopupWindow.dismiss();
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Identity fields are read at confirm time. Params is empty, and the shutdown code
                // matches none of the three toggle codes, so the reply changes no cached value or
                // checkbox.
                sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                sendCommandModel.CmdCode = Constant.CMD_REMOTE_SHUTDOWN_CODE;
                sendCommandModel.Params = "";
                progressView.show();
                SendCommand();
                // The popup closes as soon as the request is sent; the spinner stays until
                // SendCommand's callback hides it.
                DialogPopupWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        DialogPopupWindow = new PopupWindow(DialogView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        DialogPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        DialogPopupWindow.setFocusable(true);
        DialogPopupWindow.setTouchable(true);
        // Outside touches are enabled and a background drawable is set, which lets a tap outside
        // close the popup.
        DialogPopupWindow.setOutsideTouchable(true);
        DialogPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        DialogPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centred in the window; the header layout only supplies the window the popup attaches to.
        DialogPopupWindow.showAtLocation(ltMainTitleLeftLinearLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts sendCommandModel as it is at call time and interprets the reply by its state code.
     */
    private void SendCommand() {
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel stateModel, int i) {
                // On State_0 the sent Params becomes the cached value for its code, so a later
                // rollback returns to it. Example: sending 4016 with "1" sets cmdValue4016 to "1".
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess),
                            Toast.LENGTH_SHORT).show();
                    if ("4010".equals(sendCommandModel.CmdCode)) {
                        cmdValue4010 = sendCommandModel.Params;
                    } else if ("4013".equals(sendCommandModel.CmdCode)) {
                        cmdValue4013 = sendCommandModel.Params;
                    } else if ("4016".equals(sendCommandModel.CmdCode)) {
                        cmdValue4016 = sendCommandModel.Params;
                    }
                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                }
                // The spinner is hidden after the toast and rollback, and an exception from hiding
                // it is only printed.
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int i) {
                // On a transport failure only the spinner is hidden and a message shown; the
                // checkbox and cached values stay as they are.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.activity_device_manage;
    }

    @Override
    public boolean useEventBus() {
        // Returns true; onMessageEvent is the GetDeviceListEvent subscriber on this activity, and
        // ThreadMode.MAIN runs it on the main thread, so it can touch views.
        return true;
    }

    /**
     * Refreshes either the device list or the header, with the list taking precedence, then always
     * reapplies section visibility and refetches the command list for the device now stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetDeviceListEvent getDeviceListEvent) {
        if (getDeviceListEvent.isUpDateDeviceList()) {
            getDeviceListUtil.personDeviceList();
        } else if (getDeviceListEvent.isIfUpDateHeadView()) {
            showHeadView();
        }
        setView();

        // The request model was filled in init; without copying DeviceID and Token again, the
        // command list would still be fetched for the earlier device.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        getCommandList();
    }

    @OnClick({R.id.device_manage_more_settings, R.id.device_manage_restore_factory, R.id.device_manage_sync,
            R.id.device_manage_app_setting_rl, R.id.device_manage_bill_inquiry_rl, R.id.device_manage_wifi_set_rl,
            R.id.device_manage_ClassDisable_rl, R.id.device_manage_babyInfo_rl, R.id.lt_main_title_left,
            R.id.lt_main_title_right, R.id.device_manage_bindDevice_ll, R.id.device_manage_emergency_contact_ll,
            R.id.device_manage_alarm_rl, R.id.device_manage_voiceMode_rl, R.id.device_manage_timeMode_rl,
            R.id.device_manage_pao_water_rl, R.id.device_manage_game_setting_rl, R.id.device_manage_remote_shutdown_ll})
    public void onClick(View view) {
        // Stored DeviceModel (default -1) is compared with UrlKit.DEVICE_MODEL_VALUE to choose
        // between two scan screens and between two bill-inquiry screens.
        int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
        switch (view.getId()) {
            case R.id.lt_main_title_left://返回
                finish();
                break;
            case R.id.lt_main_title_right://显示QR
                // The QR screen gets the head image, nickname and IMEI from preferences as extras.
                Intent QrIntent = new Intent(context, QRcodeActivity.class);
                QrIntent.putExtra("HeadImage", globalVariablesp.getString("HeadImage", ""));
                QrIntent.putExtra("NickName", globalVariablesp.getString("NickName", ""));
                QrIntent.putExtra("IMEI", globalVariablesp.getString("IMEI", ""));
                startActivity(QrIntent);
                break;
            case R.id.device_manage_bindDevice_ll://绑定手表
                if (deviceModel != UrlKit.DEVICE_MODEL_VALUE) {
                    ToolsClass.startNewAcyivity(context, ScanActivityNew.class);
                } else {
                    ToolsClass.startNewAcyivity(context, ScanImieActivity.class);
                }
                break;
            case R.id.device_manage_babyInfo_rl://宝贝资料
                // Baby info opens only when the device list has at least one entry; otherwise a
                // toast asks for a device to be added.
                if (deviceList != null && deviceList.size() > 0) {
                    Intent intent = new Intent(context, BabyInfoActivity.class);
                    intent.putExtra("BabyInfoActivity", 1);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.device_manage_pleaseAddDevice),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.device_manage_ClassDisable_rl://课程禁用

                // Before a setting screen opens, its current value from commandList is stored
                // under code + "CmdValue", here "4014CmdValue", along with "CmdCode".
                saveCommandDeta("4014");
                ToolsClass.startNewAcyivity(context, ClassDisableActivity.class);
                break;
            case R.id.device_manage_emergency_contact_ll://紧急联系人
                //判断是否是分享设备，是不可以
                if (!globalVariablesp.getBoolean("IsShared", false)) {
                    ToolsClass.startNewAcyivity(context, UrgencyLinkmanActivity.class);
                } else {
                    Toast.makeText(context, context.getString(R.string.device_manage_no_authority), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.device_manage_alarm_rl://闹钟设置
                saveCommandDeta("0057");
                ToolsClass.startNewAcyivity(context, AlarmClockActivity.class);
                break;
            case R.id.device_manage_voiceMode_rl://声音模式
                // Voice mode uses the two-code overload, which stores one combined string instead
                // of a single value.
                saveCommandDeta("4009", "5003");
                ToolsClass.startNewAcyivity(context, VoiceSetActivity.class);
                break;
            case R.id.device_manage_timeMode_rl://时间模式
                saveCommandDeta("4011");
                ToolsClass.startNewAcyivity(context, TimeSetActivity.class);
                break;
            case R.id.device_manage_bill_inquiry_rl://话费查询
                // When the model matches DEVICE_MODEL_VALUE, code 4012 is saved and
                // QueryCostActivity opens; otherwise PhoneBillInquiryActivity opens with nothing
                // saved.
                if (deviceModel != UrlKit.DEVICE_MODEL_VALUE) {
                    ToolsClass.startNewAcyivity(context, PhoneBillInquiryActivity.class);
                } else {
                    saveCommandDeta("4012");
                    ToolsClass.startNewAcyivity(context, QueryCostActivity.class);
                }
                break;
            case R.id.device_manage_remote_shutdown_ll://远程关机
                String content = context.getResources().getString(R.string.remote_shutdown_tips);
                // Remote shutdown only shows the confirmation popup; the command is sent from its
                // confirm button.
                showDialogPopupWindow(content, "");
                break;
            case R.id.device_manage_sync://同步手表数据
                ToolsClass.startNewAcyivity(context, SyncWatchDataActivity.class);
                break;
            case R.id.device_manage_pao_water_rl:
                saveCommandDeta("4023");
                ToolsClass.startNewAcyivity(context, PaoWaterActivity.class);
                break;
            case R.id.device_manage_game_setting_rl://游戏设置
                saveCommandDeta("4026");
                ToolsClass.startNewAcyivity(context, GameSettingActivity.class);
                break;
            case R.id.device_manage_wifi_set_rl://WiFi设置
                ToolsClass.startNewAcyivity(context, WifiActivity.class);
                break;
            case R.id.device_manage_restore_factory://恢复出厂设置
                ToolsClass.startNewAcyivity(context, RecoverSetActivity.class);
                break;
            case R.id.device_manage_more_settings://更多设置
                ToolsClass.startNewAcyivity(context, DeviceMoreSettingsActivity.class);
                break;
            case R.id.device_manage_app_setting_rl://APP设置
                ToolsClass.startNewAcyivity(context, AppSettingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Scans the whole list, and each matching item overwrites the stored pair, so the last
     * duplicate wins. Example: an item with Code "4011" and CmdValue "1" stores "4011CmdValue" =
     * "1" and "CmdCode" = "4011". With no match nothing is written, and values stored earlier
     * remain.
     */
    private void saveCommandDeta(String code) {
        for (int i = 0; i < commandList.size(); i++) {
            if (commandList.get(i).Code.equals(code)) {
                globalVariablesp.putString(code + "CmdValue", commandList.get(i).CmdValue);
                globalVariablesp.putString("CmdCode", commandList.get(i).Code);
            }
        }
    }

    /**
     * Builds "voicesetparam", which VoiceSetActivity reads, from the values of the sound mode and
     * the power on/off sound, as DeviceMoreSettingsActivity does; an empty 5003 counts as "1".
     */
    private void saveCommandDeta(String code1, String code5003) {
        // Parts are appended in list order, each ending in a comma. Example: 4009 = "3" then 5003
        // = "0" gives "watch 3,watchonoff 0,", and if 5003 comes first that part comes first. With
        // no match the empty string is still stored.
        String value = "";
        for (int i = 0; i < commandList.size(); i++) {
            if (commandList.get(i).Code.equals(code1)) {
                value += "watch " + commandList.get(i).CmdValue + ",";
            } else if (commandList.get(i).Code.equals(code5003)) {
                value += "watchonoff " + ("".equals(commandList.get(i).CmdValue) ? "1" : commandList.get(i).CmdValue) + ",";
            }
        }
        globalVariablesp.putString("voicesetparam", value);
    }

    /**
     * Walks the list once: the three toggle codes update their cached value and checkbox, 4009 and
     * 4011 store their value and set their label, and other codes are ignored.
     */
    private void upDateToggleState() {
        for (int i = 0; i < commandList.size(); i++) {
            switch (commandList.get(i).Code) {
                case "4010":
                    // An empty CmdValue keeps the previous cached value, so the box keeps its last
                    // known state; a value other than "0" or "1" is cached but leaves the box
                    // unchanged.
                    if (!"".equals(commandList.get(i).CmdValue)) {
                        cmdValue4010 = commandList.get(i).CmdValue;
                    }
                    // Cleared so the programmatic setChecked below sends no command.
                    isUserTouch = false;
                    if ("0".equals(cmdValue4010)) {
                        deviceManageEmergencyShutdownCheckBox.setChecked(false);
                    } else if ("1".equals(cmdValue4010)) {
                        deviceManageEmergencyShutdownCheckBox.setChecked(true);
                    }
                    isUserTouch = true;
                    break;
                case "4013":
                    if (!"".equals(commandList.get(i).CmdValue)) {
                        cmdValue4013 = commandList.get(i).CmdValue;
                    }
                    isUserTouch = false;
                    if ("0".equals(cmdValue4013)) {
                        deviceManageCallFirewallCheckBox.setChecked(false);
                    } else if ("1".equals(cmdValue4013)) {
                        deviceManageCallFirewallCheckBox.setChecked(true);
                    }
                    isUserTouch = true;
                    break;
                case "4016":
                    if (!"".equals(commandList.get(i).CmdValue)) {
                        cmdValue4016 = commandList.get(i).CmdValue;
                    }
                    isUserTouch = false;
                    if ("0".equals(cmdValue4016)) {
                        deviceManageLowPowerReminderCheckBox.setChecked(false);
                    } else if ("1".equals(cmdValue4016)) {
                        deviceManageLowPowerReminderCheckBox.setChecked(true);
                    }
                    isUserTouch = true;
                    break;
                case "4009":
                    // The value is stored, then read back with default "1" to pick a label: "1"
                    // both, "2" ring, "3" shake, "4" mute; any other value leaves the previous
                    // label.
                    globalVariablesp.putString(commandList.get(i).Code + "CmdValue", commandList.get(i).CmdValue);
                    globalVariablesp.putString("CmdCode", commandList.get(i).Code);
                    if ("1".equals(globalVariablesp.getString(commandList.get(i).Code + "CmdValue", "1"))) {
                        deviceManageVoiceModeTv.setText(context.getResources().getString(R.string.voice_set_both));
                    } else if ("2".equals(globalVariablesp.getString(commandList.get(i).Code + "CmdValue", "1"))) {
                        deviceManageVoiceModeTv.setText(context.getResources().getString(R.string.voice_set_ring));
                    } else if ("3".equals(globalVariablesp.getString(commandList.get(i).Code + "CmdValue", "1"))) {
                        deviceManageVoiceModeTv.setText(context.getResources().getString(R.string.voice_set_shake));
                    } else if ("4".equals(globalVariablesp.getString(commandList.get(i).Code + "CmdValue", "1"))) {
                        deviceManageVoiceModeTv.setText(context.getResources().getString(R.string.voice_set_mute));
                    }
                    break;
                case "4011":
                    // Stored the same way as 4009 so the time screen finds it in preferences.
                    globalVariablesp.putString(commandList.get(i).Code + "CmdValue", commandList.get(i).CmdValue);
                    globalVariablesp.putString("CmdCode", commandList.get(i).Code);
                    // An empty or null value is shown as 24-hour mode, the same as "0"; any other
                    // value counts as 12-hour.
                    if ("0".equals(commandList.get(i).CmdValue) || commandList.get(i).CmdValue == null || commandList.get(i).CmdValue.isEmpty()) {
                        deviceManageTimeModeTv.setText(context.getResources().getString(R.string.time_set_24_tv));
                    } else {
                        deviceManageTimeModeTv.setText(context.getResources().getString(R.string.time_set_12_tv));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the activity returns to the foreground, so switches and labels show
        // changes made in the setting screens.
        getCommandList();
    }
}
