/*
 * Settings screen for the current watch: it reads the device id, token, sharing flag and model
 * from shared preferences, fetches the device's command list, and shows the stored values on three
 * checkboxes and a time-mode label. Turning a checkbox sends a command through SendCommand. A
 * successful reply records the new value in a cmdValue field, and any failure sets the checkbox
 * back from that field. The isUserTouch flag is cleared around each programmatic setChecked so the
 * checkbox listeners do not send a command back. The screen refetches the command list in onResume
 * and when a GetDeviceListEvent arrives, and other rows open further setting screens after copying
 * command values into preferences.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.utils.GetDeviceListUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备管理->更多设置
 */
public class DeviceMoreSettingsActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title_left_LinearLayout)
    LinearLayout ltMainTitleLeftLinearLayout;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    /**
     * Replaced by the list delivered to the device-list listener in initData; the item click
     * handler reads it by position, so it must match what the adapter shows.
     */
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private ListViewAdapter quickAdapter;
    private GetDeviceListUtil getDeviceListUtil;
    private SharedPref globalVariablesp;
    /**
     * Holds the Items of the last successful command-list reply and is replaced as a whole each
     * time; it can be null, which is why every loop over it checks for null first.
     */
    private List<CommandListModel.ItemsBean> commandList = new ArrayList<>();
    private CommandListRequestModel commandListRequestModel;
    /**
     * Reused by every send: each caller overwrites its fields, and SendCommand's callbacks read
     * CmdCode and Params from this same object when the reply arrives.
     */
    private SendCommandModel sendCommandModel;
    private ProgressView progressView;
    private PopupWindow DialogPopupWindow;
    @BindView(R.id.device_manage_forbid_shutdown_checkBox)
    CheckBox deviceManageForbidShutdownCheckBox;
    @BindView(R.id.device_manage_Low_power_reminder_checkBox)
    CheckBox deviceManageLowPowerReminderCheckBox;
    @BindView(R.id.device_manage_power_saving_mode_checkBox)
    CheckBox deviceManagePowerSavingModeCheckBox;
    @BindView(R.id.device_manage_fall_off_remind_checkBox)
    CheckBox deviceManageFallOffReminderCheckBox;
    @BindView(R.id.device_manage_timeMode_tv)
    TextView deviceManageTimeModeTv;
    @BindView(R.id.device_manage_remote_shutdown_tv)
    TextView device_manage_remote_shutdown_tv;
    @BindView(R.id.device_manage_forbid_restore_sync_ll)
    LinearLayout device_manage_forbid_restore_sync_ll;
    @BindView(R.id.device_manage_voiceMode_rl)
    RelativeLayout deviceManageVoiceModeRl;
    @BindView(R.id.device_manage_timeMode_rl)
    RelativeLayout deviceManageTimeModeRl;
    @BindView(R.id.device_manage_restore_factory)
    RelativeLayout deviceManageRestoreFactory;
    @BindView(R.id.device_manage_emergency_contact_layout)
    LinearLayout device_manage_emergency_contact_layout;
    @BindView(R.id.device_manage_game_setting)
    LinearLayout device_manage_game_setting;
    @BindView(R.id.device_manage_fall_off_layout)
    LinearLayout device_manage_fall_off_layout;
    private boolean isShared;

    /**
     * Last value the server confirmed or the command list reported for each command, as "0" or
     * "1"; seFailure restores the checkboxes from these.
     */
    private String cmdValue4010 = "0";
    private String cmdValue4013 = "0";
    private String cmdValue4016 = "0";
    private String cmdValue5001 = "0";
    /**
     * Cleared while code calls setChecked so that checkbox listeners skip sending a command;
     * always set back to true right after.
     */
    private boolean isUserTouch = true;

    @Override
    public void init() {
        // Builds the helpers and the command-list request used by later calls; a missing device id
        // reads as -1 and a missing token as an empty string.
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        getDeviceListUtil = new GetDeviceListUtil(context);
        commandListRequestModel = new CommandListRequestModel();
        // These request fields are set only here and again in onMessageEvent, so a device change
        // seen elsewhere needs that event to refresh them.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel = new SendCommandModel();
    }

    @Override
    public void initView() {

        // Visibility depends on the sharing flag and device model stored in preferences; see
        // setView.
        setView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.device_manage_more_setting));
        ltMainTitle.setVisibility(View.VISIBLE);
        // Starts with no data; the device-list listener in initData supplies the items later
        // through setNewData.
        quickAdapter = new ListViewAdapter(R.layout.item_device_manage, null);
        quickAdapter.openLoadAnimation(2);

    }

    /**
     * 设置界面
     */
    private void setView() {
        // A shared device hides the restore/sync row, the emergency contact row and remote
        // shutdown, and a non-shared device shows them; a missing flag counts as not shared.
        isShared = globalVariablesp.getBoolean("IsShared", false);
        if (!isShared) {//判断是否是共享设备
            //不是共享设备
            device_manage_forbid_restore_sync_ll.setVisibility(View.VISIBLE);
            device_manage_emergency_contact_layout.setVisibility(View.VISIBLE);
            device_manage_remote_shutdown_tv.setVisibility(View.VISIBLE);

        } else {
            //是共享设备
            device_manage_forbid_restore_sync_ll.setVisibility(View.GONE);
            device_manage_emergency_contact_layout.setVisibility(View.GONE);
            device_manage_remote_shutdown_tv.setVisibility(View.GONE);

        }


        // A missing model reads as -1; any value other than UrlKit.DEVICE_MODEL_VALUE shows the
        // fall-off reminder and hides game settings, and a match does the reverse.
        int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
        //判断是普通的儿童手表还是玩具手表
        if (deviceModel != UrlKit.DEVICE_MODEL_VALUE){
            device_manage_fall_off_layout.setVisibility(View.VISIBLE);
            device_manage_game_setting.setVisibility(View.GONE);
        } else {
            device_manage_fall_off_layout.setVisibility(View.GONE);
            device_manage_game_setting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

        // Uses the quickAdapter created in initView, so initView must have run before this method;
        // a tap saves the device at that position of deviceList and redraws the list.
        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getDeviceListUtil.saveDeviceInfo(deviceList, position);
                quickAdapter.notifyDataSetChanged();
            }
        });

        // Checked sends Params "1" and unchecked sends "0" with command 4010; the checkbox already
        // shows the new state before the reply, and seFailure sets it back if the send fails.
        deviceManageForbidShutdownCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //禁止关机开关
                if (isUserTouch){//先判断是否是用户的触摸，以及响应
                    if (isChecked) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }

                    // The target fields are read from preferences at tap time, so they follow the
                    // device currently stored rather than the one present at init.
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    sendCommandModel.CmdCode = "4010";
                    // Hidden again in both SendCommand callbacks, whether the send succeeds or
                    // fails.
                    progressView.show();
                    SendCommand();

                }
            }
        });

        // Same pattern as the forbid-shutdown switch, but with command 4016 for the low-power
        // reminder.
        deviceManageLowPowerReminderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //低电提醒开关
                if (isUserTouch){//先判断是否是用户的触摸，以及响应
                    if (isChecked) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }

                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    sendCommandModel.CmdCode = "4016";
                    progressView.show();
                    SendCommand();
                }
            }
        });


        // Same pattern with command 5001 for the fall-off reminder; this checkbox only appears
        // when setView shows the fall-off layout.
        deviceManageFallOffReminderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //脱落提醒开关
                if (isUserTouch){//先判断是否是用户的触摸，以及响应
                    if (isChecked) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }

                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    sendCommandModel.CmdCode = "5001";
                    progressView.show();
                    SendCommand();

                }

            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests the device list; the listener keeps the list for item clicks and hands it to
        // the adapter.
        getDeviceListUtil.personDeviceList().setOnDeviceListListener(new GetDeviceListUtil.OnDeviceListListener() {
            @Override
            public void deviceList(List<DeviceListModel.ItemsBean> list) {
                deviceList = list;
                //设置数据
                quickAdapter.setNewData(list);
            }
        });
        // Started alongside the device-list request; the toggles are filled only when this reply
        // arrives.
        getCommandList();
    }

    private void getCommandList() {
        //初始化指令列表
        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // A network failure only shows a toast; the toggles and cached values keep
                // whatever they held before.
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CommandListModel commandListModel, int id) {
                int state = commandListModel.State;
                // Any state other than State_0 is ignored without a message, leaving the toggles
                // unchanged.
                if (state == Constant.State_0) {//返回值成功
                    commandList = commandListModel.Items;
                    upDateToggleState();
                }
            }
        });
    }
    /**
     * Rolls back the checkbox that matches the command just sent, using the last confirmed value.
     * For example, if cmdValue4016 is "1" and the user unchecks the box and the send fails, the
     * box is checked again with isUserTouch false so no second command goes out. Codes not listed
     * here, and cached values other than "0" or "1", leave the checkboxes as they are.
     */
    private  void seFailure(){
        if ("4010".equals(sendCommandModel.CmdCode)) {
            isUserTouch = false;
            if ("0".equals(cmdValue4010)) {
                deviceManageForbidShutdownCheckBox.setChecked(false);
            }else if ("1".equals(cmdValue4010)) {
                deviceManageForbidShutdownCheckBox.setChecked(true);
            }
            isUserTouch = true;

        } else if ("4016".equals(sendCommandModel.CmdCode)) {
            isUserTouch = false;
            if ("0".equals(cmdValue4016)) {//设为禁止低电提醒
                deviceManageLowPowerReminderCheckBox.setChecked(false);
            }else if ("1".equals(cmdValue4016)) {//设为启用低电提醒
                deviceManageLowPowerReminderCheckBox.setChecked(true);
            }
            isUserTouch = true;

        } else if ("5001".equals(sendCommandModel.CmdCode)) {
            isUserTouch = false;
            if ("0".equals(cmdValue5001)) {//设置关闭防攀拆提醒
                deviceManageFallOffReminderCheckBox.setChecked(false);
            }else if ("1".equals(cmdValue5001)) {//设置开启防攀拆提醒
                deviceManageFallOffReminderCheckBox.setChecked(true);
            }
            isUserTouch = true;

        }
    }

    /**
     * 下达指令
     */
    private void SendCommand() {
        // Posts the shared sendCommandModel. On State_0 it records the sent Params as the
        // confirmed value for that code; states 1800, 1801 and 1802 each show their own message
        // and any other state a generic one, and every non-success path calls seFailure.
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // An exception while hiding the progress view is caught and printed so that the
                // toast and rollback still run.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                seFailure();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {//发送成功
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    // For example, checking forbid-shutdown sends Params "1"; on success
                    // cmdValue4010 becomes "1", and a later failed send restores the box to
                    // checked. Codes not matched here, such as remote shutdown, record nothing.
                    if ("4010".equals(sendCommandModel.CmdCode)) {
                        cmdValue4010 = sendCommandModel.Params;
                    } else if ("4013".equals(sendCommandModel.CmdCode)) {
                        cmdValue4013 = sendCommandModel.Params;
                    } else if ("4016".equals(sendCommandModel.CmdCode)) {
                        cmdValue4016 = sendCommandModel.Params;
                    } else if ("5001".equals(sendCommandModel.CmdCode)) {
                        cmdValue5001 = sendCommandModel.Params;
                    }

                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    seFailure();
                }

                // Runs after every state branch, so the progress view closes on success and
                // failure alike.
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_more_settings;
    }


    /**
     * Returning true opts this screen into event delivery, which is how onMessageEvent receives
     * GetDeviceListEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * After a device change it can reload the device list, then reapplies row visibility,
     * refreshes the request's device id and token from preferences, and refetches the command list
     * so the toggles follow the new device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetDeviceListEvent event) {
        if (event.isUpDateDeviceList()) {
            getDeviceListUtil.personDeviceList();
        }
        setView();
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        getCommandList();
    }

    @OnClick({R.id.device_manage_voiceMode_rl,
            R.id.device_manage_timeMode_rl,
            R.id.device_manage_sync,
            R.id.device_manage_restore_factory,
            R.id.device_manage_emergency_contact_layout,
            R.id.device_manage_phone_bill_inquiry_layout,
            R.id.device_manage_game_setting,
            R.id.device_manage_synclearning_layout,
            R.id.device_manage_video_surveillance_layout,
            R.id.device_manage_power_saving_mode_layout,
            R.id.device_manage_time_switcher_layout,
            R.id.device_manage_remote_shutdown_tv,
            R.id.lt_main_title_left,
    })
    public void onViewClicked(View view) {
        // Several entries call saveCommandDeta first, so the current command values are in shared
        // preferences before the target screen starts.
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                //退出当前页面
                finish();
                break;
            case R.id.device_manage_voiceMode_rl:
                //跳转语音设置
                saveCommandDeta("4009", "5003");
                ToolsClass.startNewAcyivity(context, VoiceSetActivity.class);
                break;
            case R.id.device_manage_timeMode_rl:
                //跳转时间设置
                saveCommandDeta("4011");
                ToolsClass.startNewAcyivity(context, TimeSetActivity.class);
                break;
            case R.id.device_manage_sync:
                //同步设备
                ToolsClass.startNewAcyivity(context, SyncWatchDataActivity.class);
                break;
            case R.id.device_manage_restore_factory:
                //跳转恢复出厂设置
                ToolsClass.startNewAcyivity(context, RecoverSetActivity.class);
                break;

            case R.id.device_manage_emergency_contact_layout:
                //跳转紧急联系人设置界面
                ToolsClass.startNewAcyivity(context, UrgencyLinkmanActivity.class);
                break;
            // Uses the same model test as setView: only a model equal to UrlKit.DEVICE_MODEL_VALUE
            // saves command 4012 and opens the cost query screen.
            case R.id.device_manage_phone_bill_inquiry_layout:
                //跳转话费查询界面
                int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
                //判断是普通的儿童手表还是玩具手表
                if (deviceModel != UrlKit.DEVICE_MODEL_VALUE) {
                    ToolsClass.startNewAcyivity(context, PhoneBillInquiryActivity.class);
                } else {
                    saveCommandDeta("4012");
                    ToolsClass.startNewAcyivity(context, QueryCostActivity.class);
                }
                break;
            case R.id.device_manage_game_setting:
                //跳转游戏设置界面
                saveCommandDeta("4026");
                ToolsClass.startNewAcyivity(context, GameSettingActivity.class);
                break;
            case R.id.device_manage_synclearning_layout:
                //跳转同步学问界面
                ToolsClass.startNewAcyivity(context, SyncLearningActivity.class);
                break;
            case R.id.device_manage_video_surveillance_layout:
                //跳转视频监控
                ToolsClass.startNewAcyivity(context, VideoSurveillanceOnActivity.class);
                break;
            case R.id.device_manage_power_saving_mode_layout:
                //跳转省电模式
                ToolsClass.startNewAcyivity(context, PowerSavingModeActivity.class);
                break;
            case R.id.device_manage_time_switcher_layout:
                //跳转定时开关机
                saveCommandDeta(Constant.CMD_TIME_SWITCHER_CODE);
                ToolsClass.startNewAcyivity(context, TimingSwitcherActivity.class);
                break;
            // Shows a confirm dialog. On confirm it sends the remote-shutdown code with empty
            // Params; a successful reply records nothing, and seFailure finds no checkbox for this
            // code.
            case R.id.device_manage_remote_shutdown_tv://远程关机
                String value = getResources().getString(R.string.remote_shutdown_tips);
                DialogUtil dialogUtil = new DialogUtil().showDialog(context, R.layout.dialog_shutdown, value, null);
                dialogUtil.setOnClickListener(new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID",-1);
                        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue","");
                        sendCommandModel.UserId = globalVariablesp.getInt("UserID",-1);
                        sendCommandModel.Token = globalVariablesp.getString("Access_Token","");
                        sendCommandModel.CmdCode = Constant.CMD_REMOTE_SHUTDOWN_CODE;
                        sendCommandModel.Params = "";
                        progressView.show();
                        SendCommand();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 保存对应命令值
     *
     * @param code 命令编号
     */
    private void saveCommandDeta(String code) {
        // Each item whose Code equals code writes its CmdValue under code + "CmdValue" and its
        // code under "CmdCode". With duplicates the last one wins, and a null or empty list writes
        // nothing, so earlier stored values remain.
        int size;
        if (commandList == null) {
            size = 0;
        } else {
            size = commandList.size();
        }
        for (int i = 0; i < size; i++) {
            if (commandList.get(i).Code.equals(code)) {
                globalVariablesp.putString(code + "CmdValue", commandList.get(i).CmdValue);
                globalVariablesp.putString("CmdCode", commandList.get(i).Code);
            }
        }
    }

    /**
     * 拼接两个命令的值并保存为语音设置参数
     *
     * @param code1    语音命令编号
     * @param code5003 开关命令编号
     */
    private void saveCommandDeta(String code1, String code5003) {
        // Builds one string in list order. For example, a 4009 item with CmdValue "2" and a 5003
        // item with an empty value give "watch 2,watchonoff 1,", and the trailing comma is then
        // dropped. An empty value for 5003 defaults to "1".
        int size ;
        String value = "";
        if (commandList == null) {
            size = 0;
        } else {
            size = commandList.size();
        }
        for (int i = 0; i < size; i++) {
            if (commandList.get(i).Code.equals(code1)) {
                value += "watch " + commandList.get(i).CmdValue+",";
            } else if (commandList.get(i).Code.equals(code5003)) {
                value += "watchonoff "+ (TextUtils.isEmpty(commandList.get(i).CmdValue) ? "1" : commandList.get(i).CmdValue) + ",";
            }
        }
        // Removes only the final separator; when neither code is found the value stays empty, and
        // the empty string still overwrites the stored preference.
        if (!TextUtils.isEmpty(value)){
            int pos = value.lastIndexOf(",");
            if (pos != -1){
                value = value.substring(0,pos);
            }
        }
        globalVariablesp.putString("voicesetparam",value);
    }

    /**
     * 更新开关值和时间设置
     */
    private void upDateToggleState() {
        // Applies each command-list item by its code. Commands 4010 and 4016 keep their cached
        // value when CmdValue equals "", while 5001 also keeps it on null. A null value reaching
        // 4010 or 4016 is stored as it is and, being neither "0" nor "1", leaves the checkbox
        // untouched.
        int size;
        if (commandList == null) {
            size = 0;
        } else {
            size = commandList.size();
        }
        for (int i = 0; i < size; i++) {
            switch (commandList.get(i).Code) {
                case "4010"://禁止关机
                    if (!"".equals(commandList.get(i).CmdValue))
                        cmdValue4010 = commandList.get(i).CmdValue;
                    // The flag is cleared so setChecked here reflects the server value without the
                    // listener sending it back as a new command.
                    isUserTouch = false;
                    if ("0".equals(cmdValue4010)) {
                        deviceManageForbidShutdownCheckBox.setChecked(false);
                    }else if ("1".equals(cmdValue4010)) {
                        deviceManageForbidShutdownCheckBox.setChecked(true);
                    }
                    isUserTouch = true;
                    break;
                case "4009"://语音设置
                    // Stored for the voice screen; "CmdCode" is shared by 4009 and 4011, so it
                    // ends up holding whichever of them came last in the list.
                    globalVariablesp.putString(commandList.get(i).Code + "CmdValue", commandList.get(i).CmdValue);
                    globalVariablesp.putString("CmdCode", commandList.get(i).Code);

                    break;
                case "4011"://时间设置
                    globalVariablesp.putString(commandList.get(i).Code + "CmdValue", commandList.get(i).CmdValue);
                    globalVariablesp.putString("CmdCode", commandList.get(i).Code);

                    // Any non-empty value other than "0" shows 12-hour mode; "0" or empty shows
                    // 24-hour. A null CmdValue counts as empty.
                    if (!"0".equals(commandList.get(i).CmdValue) && !TextUtils.isEmpty(commandList.get(i).CmdValue)) {
                        deviceManageTimeModeTv.setText(context.getResources().getString(R.string.time_set_12_tv));
                    } else {
                        deviceManageTimeModeTv.setText(context.getResources().getString(R.string.time_set_24_tv));
                    }
                    break;
                case "4016"://屏蔽低电提醒
                    if (!"".equals(commandList.get(i).CmdValue))
                        cmdValue4016 = commandList.get(i).CmdValue;
                    // Same guard as for 4010, for the low-power reminder checkbox.
                    isUserTouch = false;
                    if ("0".equals(cmdValue4016)) {//设为禁止低电提醒
                        deviceManageLowPowerReminderCheckBox.setChecked(false);
                    }else if ("1".equals(cmdValue4016)) {//设为启用低电提醒
                        deviceManageLowPowerReminderCheckBox.setChecked(true);
                    }
                    isUserTouch = true;
                    break;
                case "5001"://脱落提醒

                    if (!TextUtils.isEmpty(commandList.get(i).CmdValue)){
                        cmdValue5001 = commandList.get(i).CmdValue;
                    }
                    // Same guard, for the fall-off reminder checkbox.
                    isUserTouch = false;
                    if ("0".equals(cmdValue5001)) {
                        deviceManageFallOffReminderCheckBox.setChecked(false);
                    }else if ("1".equals(cmdValue5001)) {
                        deviceManageFallOffReminderCheckBox.setChecked(true);
                    }
                    isUserTouch = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground the command list is fetched again and the
        // toggles and time label are set from it.
        getCommandList();
    }
}
