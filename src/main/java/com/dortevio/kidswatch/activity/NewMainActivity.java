package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.DeviceListAdapter;
import com.dortevio.kidswatch.adapter.NewMainCommonFunAdapter;
import com.dortevio.kidswatch.adapter.NewMainLeftOtherAdapter;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.event.MessageEvent;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.CheckDeviceNewVersionModel;
import com.dortevio.kidswatch.model.CheckNewVersionResult;
import com.dortevio.kidswatch.model.CommandListModel;
import com.dortevio.kidswatch.model.CommandListRequestModel;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.model.DeviceModel;
import com.dortevio.kidswatch.model.FileListNoReadModel;
import com.dortevio.kidswatch.model.FileUnReadCountResult;
import com.dortevio.kidswatch.model.GetUnreadOfficialMessageParMode;
import com.dortevio.kidswatch.model.MixMessageModel;
import com.dortevio.kidswatch.model.MixMessageUnReadCountResult;
import com.dortevio.kidswatch.model.OfficialMessageUnreadCountResult;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.VoiceFileListNoReadModel;
import com.dortevio.kidswatch.model.VoiceFileListNoReadResult;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.GetDeviceListUtil;
import com.dortevio.kidswatch.view.CircleImageView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen that every login and bind flow opens: the signed-in user, the current watch and
 * the list to switch it, the function grid, the drawer of the watch's other pages, and the unread
 * dots of chat, messages, photos, official news and firmware.
 */
public class NewMainActivity extends XActivity {
    /** The screen each grid cell opens, by position; null is the monitor cell, which only sends a command. */
    private static final Class<?>[] FUN_TARGETS = {null, FenceListActivity.class, TakePicturesActivity.class,
            HistoryActivity.class, ClassDisableActivity.class, AlarmClockActivity.class, PaoWaterActivity.class,
            WifiSettingActivity.class, ContactsActivity.class, RefuseCallStrangerActivity.class, MainActivity.class,
            NewDeviceMoreSettingsActivity.class};
    private static final Class<?>[] FUN_TARGETS_UF3 = {null, VideoSurveillanceOnActivity.class,
            TakePicturesActivity.class, FenceListActivity.class, VideoCallActivity.class, ClassDisableActivity.class,
            WifiSettingActivity.class, FlowControlActivity.class, ContactsActivity.class, SyncLearningActivity.class,
            HealthPlanStepActivity.class, NewDeviceMoreSettingsActivity.class};
    /** The screen each drawer row opens, in the order of nm_left_other_list and nm_left_other_list_UW3. */
    private static final Class<?>[] LEFT_TARGETS = {BabyInfoActivity.class, FirmwareUpgradeActivity.class,
            QRcodeActivity.class, CommonProblemActivity.class, UseDescriptionActivity.class,
            QualificationCertificateActivity.class, OfficialMessageActivity.class};
    private static final Class<?>[] LEFT_TARGETS_UW3 = {BabyInfoActivity.class, QRcodeActivity.class,
            CommonProblemActivity.class, UseDescriptionActivity.class, OfficialMessageActivity.class};

    @BindView(R.id.nm_drawer)
    DrawerLayout nmDrawer;
    @BindView(R.id.nm_user_ll)
    LinearLayout nmUserLl;
    @BindView(R.id.nm_user_head_iv)
    CircleImageView nmUserHeadIv;
    @BindView(R.id.nm_user_name_tv)
    TextView nmUserNameTv;
    @BindView(R.id.nm_device_head_iv)
    CircleImageView nmDeviceHeadIv;
    @BindView(R.id.nm_device_name_tv)
    TextView nmDeviceNameTv;
    @BindView(R.id.nm_device_gv)
    GridView nmDeviceGv;
    @BindView(R.id.nm_chat_tv)
    TextView nmChatTv;
    @BindView(R.id.nm_message_tv)
    TextView nmMessageTv;
    @BindView(R.id.nm_fun_gv)
    GridView nmFunGv;
    @BindView(R.id.nm_left_other_lv)
    ListView nmLeftOtherLv;

    private SharedPref globalVariablesp;
    private GetDeviceListUtil getDeviceListUtil;
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private DeviceListAdapter deviceListAdapter;
    private NewMainCommonFunAdapter funAdapter;
    private NewMainLeftOtherAdapter leftOtherAdapter;
    private List<CommandListModel.ItemsBean> commandList = new ArrayList<>();
    private CheckNewVersionResult checkNewVersionResult;
    private int deviceModel = -1;
    /** Unread chat files and messages the server reported for the current watch. */
    private int chatUnread;
    private boolean messageUnread;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        getDeviceListUtil = new GetDeviceListUtil(context);
    }

    @Override
    public void initView() {
        deviceListAdapter = new DeviceListAdapter(context, deviceList);
        nmDeviceGv.setAdapter(deviceListAdapter);
        funAdapter = new NewMainCommonFunAdapter(context);
        nmFunGv.setAdapter(funAdapter);
        leftOtherAdapter = new NewMainLeftOtherAdapter(context);
        nmLeftOtherLv.setAdapter(leftOtherAdapter);
        showDevice();
    }

    @Override
    public void initListener() {
        getDeviceListUtil.setOnDeviceListListener(new GetDeviceListUtil.OnDeviceListListener() {
            @Override
            public void deviceList(List<DeviceListModel.ItemsBean> deviceListModelList) {
                deviceList.clear();
                deviceList.addAll(deviceListModelList);
                deviceListAdapter.setSelectorIndex(globalVariablesp.getInt("SelectorPosition", -1));
            }
        });
        nmDeviceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getDeviceListUtil.saveDeviceInfo(deviceList, position);
            }
        });
        nmFunGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openFun(position);
            }
        });
        nmLeftOtherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLeftOther(position);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getDeviceListUtil.personDeviceList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nmUserNameTv.setText(globalVariablesp.getString("UserName", ""));
        String head = globalVariablesp.getString("UserHeadImage", "");
        if (!TextUtils.isEmpty(head)) {
            Glide.with(context).load(head).placeholder(R.drawable.app_head_default_icon).into(nmUserHeadIv);
        }
        refreshWatchState();
    }

    @OnClick({R.id.nm_user_ll, R.id.nm_menu_tv, R.id.nm_add_watch_tv, R.id.nm_map_tv, R.id.nm_chat_tv,
            R.id.nm_message_tv, R.id.nm_watch_setting_tv, R.id.nm_app_setting_tv, R.id.nm_alipay_tv})
    public void onClick(View view) {
        int deviceId = globalVariablesp.getInt("DeviceID", -1);
        switch (view.getId()) {
            case R.id.nm_user_ll:
                Intent intent = new Intent(context, PersonalInformationActivity.class);
                intent.putExtra("title", "AppSetting");
                startActivity(intent);
                break;
            case R.id.nm_menu_tv:
                nmDrawer.openDrawer(GravityCompat.START);
                break;
            case R.id.nm_add_watch_tv:
                boolean uw3 = globalVariablesp.getInt("DeviceModel", -1) == UrlKit.DEVICE_MODEL_VALUE;
                startActivity(new Intent(context, uw3 ? ScanImieActivity.class : ScanActivityNew.class));
                break;
            case R.id.nm_map_tv:
                startActivity(new Intent(context, MainActivity.class).putExtra("pageIndex", MainActivity.FRAGMENT_LOCATION));
                break;
            case R.id.nm_chat_tv:
                // Opening the chat reads both chats, so the marks the pushes left are cleared.
                globalVariablesp.putBoolean(deviceId + "0", false);
                globalVariablesp.putBoolean(deviceId + "1", false);
                startActivity(new Intent(context, NewHomeChatActivity.class));
                break;
            case R.id.nm_message_tv:
                globalVariablesp.putBoolean(deviceId + "2", false);
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.nm_watch_setting_tv:
                startActivity(new Intent(context, DeviceManageActivity.class));
                break;
            case R.id.nm_app_setting_tv:
                startActivity(new Intent(context, AppSettingActivity.class));
                break;
            case R.id.nm_alipay_tv:
                startActivity(new Intent(context, AliPayActivity.class));
                break;
        }
    }

    private void openFun(int position) {
        Class<?> cls = ("UF3".equals(globalVariablesp.getString("Type", "")) ? FUN_TARGETS_UF3 : FUN_TARGETS)[position];
        if (globalVariablesp.getInt("DeviceID", -1) == -1) {
            Toast.makeText(context, R.string.device_manage_pleaseAddDevice, Toast.LENGTH_SHORT).show();
            return;
        }
        if (cls == null) {
            sendMonitor();
            return;
        }
        Intent intent = new Intent(context, cls);
        if (cls == TakePicturesActivity.class) {
            funAdapter.setTakePhotoUnReadFlag(false);
        } else if (cls == MainActivity.class) {
            intent.putExtra("pageIndex", MainActivity.FRAGMENT_BABY_LISTEN);
        } else if (cls == ClassDisableActivity.class) {
            saveCommandDeta("4014");
        } else if (cls == AlarmClockActivity.class) {
            saveCommandDeta("0057");
        } else if (cls == PaoWaterActivity.class) {
            saveCommandDeta("4023");
        }
        startActivity(intent);
    }

    private void openLeftOther(int position) {
        Class<?> cls = (deviceModel == UrlKit.DEVICE_MODEL_VALUE ? LEFT_TARGETS_UW3 : LEFT_TARGETS)[position];
        Intent intent = new Intent(context, cls);
        if (cls == BabyInfoActivity.class) {
            intent.putExtra(BabyInfoActivity.MARK, BabyInfoActivity.EDIT);
        } else if (cls == QRcodeActivity.class) {
            intent.putExtra(QRcodeActivity.HeadImage, globalVariablesp.getString("HeadImage", ""));
            intent.putExtra(QRcodeActivity.NickName, globalVariablesp.getString("NickName", ""));
            intent.putExtra(QRcodeActivity.IMEI, globalVariablesp.getString("IMEI", ""));
        } else if (cls == FirmwareUpgradeActivity.class) {
            intent.putExtra("fu_data", checkNewVersionResult);
            startActivityForResult(intent, FirmwareUpgradeActivity.UPDATE_RESULT_CODE);
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FirmwareUpgradeActivity.UPDATE_RESULT_CODE && data != null) {
            Toast.makeText(context, data.getBooleanExtra("update_result", false) ? R.string.app_SendSuccess
                    : R.string.app_SendFailure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Monitoring: the watch calls the user back so they can listen in (command 0072). It needs the
     * watch online (Status 1 or 2).
     */
    private void sendMonitor() {
        int status = globalVariablesp.getInt("Status", -1);
        if (status != 1 && status != 2) {
            Toast.makeText(context, R.string.location_monitor_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = "0072";
        sendCommandModel.Params = "";
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                int text = response.State == Constant.State_0 ? R.string.app_SendSuccess
                        : response.State == Constant.State_1800 ? R.string.app_State_1800 : R.string.app_SendFailure;
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies a command's current value into the prefs the opened settings screen reads, as
     * DeviceManageActivity does.
     */
    private void saveCommandDeta(String code) {
        for (int i = 0; i < commandList.size(); i++) {
            if (commandList.get(i).Code.equals(code)) {
                globalVariablesp.putString(code + "CmdValue", commandList.get(i).CmdValue);
                globalVariablesp.putString("CmdCode", commandList.get(i).Code);
            }
        }
    }

    private void showDevice() {
        if (globalVariablesp.getInt("DeviceID", -1) == -1) {
            nmDeviceNameTv.setText(R.string.device_manage_pleaseAddDevice);
        } else if (globalVariablesp.getString("NickName", "").isEmpty()) {
            nmDeviceNameTv.setText(globalVariablesp.getString("Name", ""));
        } else {
            nmDeviceNameTv.setText(globalVariablesp.getString("NickName", ""));
        }
        Glide.with(context).load(globalVariablesp.getString("HeadImage", ""))
                .error(R.drawable.app_head_default_icon).into(nmDeviceHeadIv);
        funAdapter.switchFunList();
    }

    /**
     * The chat dot also shows the marks a push left for the single chat (DeviceID + "0") and the
     * family group ("1"), the message dot the SOS mark ("2").
     */
    private void showDots() {
        int deviceId = globalVariablesp.getInt("DeviceID", -1);
        boolean chat = chatUnread > 0 || globalVariablesp.getBoolean(deviceId + "0", false)
                || globalVariablesp.getBoolean(deviceId + "1", false);
        boolean message = messageUnread || globalVariablesp.getBoolean(deviceId + "2", false);
        nmChatTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, chat ? R.drawable.reddot : 0, 0);
        nmMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, message ? R.drawable.reddot : 0, 0);
    }

    /**
     * Asks the server about the current watch: its unread chat files, messages and official news,
     * a newer firmware, its model (which picks the drawer's rows) and its command values.
     */
    private void refreshWatchState() {
        final int deviceId = globalVariablesp.getInt("DeviceID", -1);
        chatUnread = 0;
        messageUnread = false;
        showDots();
        if (deviceId == -1) {
            return;
        }
        String token = globalVariablesp.getString("Access_Token", "");
        int userId = globalVariablesp.getInt("UserID", -1);
        String imei = globalVariablesp.getString("IMEI", "");
        String loginName = globalVariablesp.getString("LoginName", "");

        // The two chats: 4 the single chat, 5 the family group.
        for (int fileType = 4; fileType <= 5; fileType++) {
            FileListNoReadModel fileListNoReadModel = new FileListNoReadModel();
            fileListNoReadModel.FileType = fileType;
            fileListNoReadModel.Imei = loginName;
            fileListNoReadModel.FromImei = imei;
            fileListNoReadModel.Token = token;
            NetApi.GetFileUnReadCountByType(fileListNoReadModel, new JsonCallback<FileUnReadCountResult>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(FileUnReadCountResult response, int id) {
                    chatUnread += response.UnreadCount;
                    showDots();
                }
            });
        }
        VoiceFileListNoReadModel voiceFileListNoReadModel = new VoiceFileListNoReadModel();
        voiceFileListNoReadModel.Imei = loginName;
        voiceFileListNoReadModel.FromImei = imei;
        voiceFileListNoReadModel.Token = token;
        NetApi.VoiceFileListNoRead(voiceFileListNoReadModel, new JsonCallback<VoiceFileListNoReadResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(VoiceFileListNoReadResult response, int id) {
                if (response.Items != null) {
                    chatUnread += response.Items.size();
                }
                showDots();
            }
        });

        MixMessageModel mixMessageModel = new MixMessageModel();
        mixMessageModel.Token = token;
        mixMessageModel.UserId = userId;
        mixMessageModel.DeviceId = deviceId;
        NetApi.GetMixMessageUnReadCount(mixMessageModel, new JsonCallback<MixMessageUnReadCountResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(MixMessageUnReadCountResult response, int id) {
                messageUnread = response.UnreadCount > 0;
                showDots();
            }
        });

        GetUnreadOfficialMessageParMode officialModel = new GetUnreadOfficialMessageParMode();
        officialModel.Token = token;
        officialModel.UserId = userId;
        officialModel.DeviceId = deviceId;
        NetApi.GetUnreadMessageCount(officialModel, new JsonCallback<OfficialMessageUnreadCountResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(OfficialMessageUnreadCountResult response, int id) {
                leftOtherAdapter.setOfficialMessageUnReadMark(response.UnreadCount > 0);
            }
        });

        CheckDeviceNewVersionModel versionModel = new CheckDeviceNewVersionModel();
        versionModel.UserId = userId;
        versionModel.DeviceId = deviceId;
        versionModel.Token = token;
        NetApi.CheckDeviceNewVersion(versionModel, new JsonCallback<CheckNewVersionResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CheckNewVersionResult response, int id) {
                checkNewVersionResult = response;
                leftOtherAdapter.setFirmwareUpgradeMark(response.IsNeedUpdate);
            }
        });

        DeviceModel model = new DeviceModel();
        model.Sn = imei;
        model.Token = token;
        NetApi.getDeviceModel(model, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == Constant.State_0) {
                    deviceModel = Integer.parseInt(response.Content.trim());
                    globalVariablesp.putInt("DeviceModel", deviceModel);
                    leftOtherAdapter.setDeviceModel(deviceModel);
                }
            }
        });

        CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
        commandListRequestModel.DeviceId = deviceId;
        commandListRequestModel.Token = token;
        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommandListModel response, int id) {
                if (response.State == Constant.State_0) {
                    commandList = response.Items;
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetDeviceListEvent event) {
        if (event.isUpDateDeviceList()) {
            getDeviceListUtil.personDeviceList();
        } else if (event.isIfUpDateHeadView()) {
            showDevice();
        }
    }

    /** Posted when the current watch changed: its unread state is asked again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshWatchState();
    }

    /** The position of the watch just made current. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer position) {
        deviceListAdapter.setSelectorIndex(position);
    }

    /**
     * A push: 0 single chat or SOS, 1 family group, 3 a photo, 5 a message; the others concern
     * screens of their own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnreadEvent event) {
        switch (event.getFlag()) {
            case 0:
            case 1:
                showDots();
                break;
            case 3:
                funAdapter.setTakePhotoUnReadFlag(true);
                break;
            case 5:
                messageUnread = true;
                showDots();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }
}
