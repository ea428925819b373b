/*
 * Shows a list of watch features read from the local function table through a content resolver,
 * filtered by device type and by whether the device is shared. From this list the user can toggle
 * switches, open per-feature settings screens, or send a remote shutdown. initData builds mData,
 * and the adapter renders it. onResume and GetDeviceListEvent fetch the device's command list,
 * whose values update switch states and the time-format label and are written to SharedPref under
 * "<code>CmdValue" and "CmdCode". Tapping a row stores the relevant command values before starting
 * the target activity. A sent command that succeeds is mirrored into the matching FunInfo before
 * the list refreshes.
 */
package com.dortevio.kidswatch.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.model.CommandListModel;
import com.dortevio.kidswatch.model.CommandListRequestModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.utils.WatchDbUtil;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDeviceMoreSettingsActivity extends XActivity {


    @BindView(R.id.ndms_lv)
    ListView mFunLv;
    @BindView(R.id.ndms_remote_shutdown_btn)
    Button mShutDownBtn;

    private FunctionAdapter mFunctionAdapter;
    /**
     * Rows shown by FunctionAdapter, which reads this list directly. Command responses change
     * entries in place and then call notifyDataSetChanged.
     */
    private ArrayList<FunInfo> mData;

    private SharedPref globalVariablesp;
    /**
     * Latest items from a successful getCommandList response; saveCommandDeta reads it. It stays
     * empty until such a response arrives, so a row tap before then saves nothing under
     * "<code>CmdValue".
     */
    private List<CommandListModel.ItemsBean> commandList;
    private ProgressView progressView;

    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        mData = new ArrayList<>();
        commandList = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.device_manage_more_setting));
        ltMainTitle.setVisibility(View.VISIBLE);
        mFunctionAdapter = new FunctionAdapter();
        mFunLv.setAdapter(mFunctionAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A shared device hides every row whose fun_type is 1 and hides the remote shutdown
        // button.
        boolean isShared = globalVariablesp.getBoolean("IsShared", false);
        String selection = null;
        String[] selectionArgs = null;

        // Maps the stored type to the digit looked for in fun_classify: "UF3" gives 3, "UW5" gives
        // 2, any other non-empty value gives 1, and an empty value keeps 0.
        String strType = globalVariablesp.getString("Type", "");
        int deviceType = 0;
        if (!TextUtils.isEmpty(strType)) {
            if (strType.equals("UF3")) {
                deviceType = 3;
            } else if (strType.equals("UW5")) {
                deviceType = 2;
            } else {
                deviceType = 1;
            }
        }

        if (isShared) {
            selection = "fun_type!=?";
            selectionArgs = new String[]{String.valueOf(1)};
            mShutDownBtn.setVisibility(View.GONE);
        } else {
            mShutDownBtn.setVisibility(View.VISIBLE);
        }
        Cursor cursor = getContentResolver().query(WatchDbUtil.FunctionTable.CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FunInfo funInfo = new FunInfo();
                    funInfo.funicon = cursor.getString(cursor.getColumnIndex("fun_icon"));
                    funInfo.funname = cursor.getString(cursor.getColumnIndex("fun_name"));
                    funInfo.funcmdcode = cursor.getString(cursor.getColumnIndex("fun_cmd_code"));
                    funInfo.funtype = cursor.getInt(cursor.getColumnIndex("fun_type"));
                    funInfo.funclassify = cursor.getString(cursor.getColumnIndex("fun_classify"));
                    funInfo.funmain = cursor.getInt(cursor.getColumnIndex("fun_main"));
                    funInfo.funshowmode = cursor.getInt(cursor.getColumnIndex("fun_show_mode"));
                    funInfo.funshowmodevalue = cursor.getInt(cursor.getColumnIndex("fun_show_mode_value"));
                    funInfo.funinvokepn = cursor.getString(cursor.getColumnIndex("fun_invoke_package_name"));
                    funInfo.funinvokeoldcn = cursor.getString(cursor.getColumnIndex("fun_invoke_class_oldname"));
                    funInfo.funinvokecn = cursor.getString(cursor.getColumnIndex("fun_invoke_class_name"));
                    // The match is a substring test on fun_classify. For example, with deviceType
                    // 2, a value of "1,2" matches and "1,3" does not. The contains check uses
                    // FunInfo.equals, so a later row with the same funname is skipped.
                    if (funInfo.funclassify.contains(String.valueOf(deviceType)) && !mData.contains(funInfo)) {
                        mData.add(funInfo);
                    }
                }
                // The adapter is only notified when the cursor returned at least one row.
                mFunctionAdapter.notifyDataSetChanged();
            }
            cursor.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so switch states and saved values are
        // refreshed whenever the screen returns to the foreground.
        getCommandList();
    }


    private void getCommandList() {
        CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
        // -1 and an empty token are sent when the device or session values have not been stored.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CommandListModel response, int id) {
                // Only State_0 responses are applied. Any other state is ignored without a
                // message.
                if (response.State == Constant.State_0) {
                    commandList = response.Items;
                    upDateToggleState(response.Items);
                }
            }
        });
    }

    /**
     * 根据命令列表更新各功能的开关状态和显示值，并保存部分命令的值
     */
    private void upDateToggleState(List<CommandListModel.ItemsBean> items) {
        FunInfo funObj;
        // A null item list is treated as empty.
        int length = items == null ? 0 : items.size();
        for (int i = 0; i < length; i++) {
            switch (items.get(i).Code) {
                // On/off commands: "0" clears the row's switch and "1" sets it. Any other
                // non-empty value leaves it unchanged but still refreshes the list.
                case "4010":
                case "4016":
                case "5001":
                    funObj = getFunObj(items.get(i).Code);
                    if (funObj != null) {
                        String strSwitch = items.get(i).CmdValue;
                        if (!TextUtils.isEmpty(strSwitch)) {
                            if ("0".equals(strSwitch)) {
                                funObj.funswitch = false;
                            } else if ("1".equals(strSwitch)) {
                                funObj.funswitch = true;
                            }
                            mFunctionAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case "4011":
                    // Each stored item overwrites "CmdCode", so after the loop it holds the code
                    // of the last stored item in list order.
                    globalVariablesp.putString(items.get(i).Code + "CmdValue", items.get(i).CmdValue);
                    globalVariablesp.putString("CmdCode", items.get(i).Code);
                    funObj = getFunObj(items.get(i).Code);
                    if (funObj != null) {
                        // Values other than "1" or "0", and a null one, leave funshowmodevalue
                        // unchanged.
                        if ("1".equals(items.get(i).CmdValue)) {
                            funObj.funshowmodevalue = 1;
                        } else if ("0".equals(items.get(i).CmdValue)) {
                            funObj.funshowmodevalue = 0;
                        }
                        mFunctionAdapter.notifyDataSetChanged();
                    }
                    break;
                // These codes are only saved for their settings screens and change no row in the
                // list.
                case "4009":
                case "5007":
                case Constant.CMD_SUBSMS_SWITCH_CODE:
                case Constant.CMD_LOSS_WATCH_CODE:
                    globalVariablesp.putString(items.get(i).Code + "CmdValue", items.get(i).CmdValue);
                    globalVariablesp.putString("CmdCode", items.get(i).Code);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据命令值获得命令对象
     */
    private FunInfo getFunObj(String Code) {
        // Returns the first row in mData whose funcmdcode ends with the given code, or null if
        // there is none. Because this is a suffix test, "4010" also matches a stored code such as
        // "14010".
        FunInfo funInfo = null;
        if (mData != null && mData.size() > 0) {
            for (FunInfo item : mData) {
                if (item.funcmdcode.endsWith(Code)) {
                    funInfo = item;
                    break;
                }
            }
        }
        return funInfo;
    }

    /**
     * One feature row built from the function table, plus a switch state set from command
     * responses. Equality compares funname only, and the compared row's funname must be non-null.
     */
    public class FunInfo {
        public String funicon;
        public String funname;
        public String funcmdcode;
        public int funtype;
        public String funclassify;
        public int funmain;
        /**
         * Display mode: 1 shows a checkbox, 2 shows an arrow plus a value text, and any other
         * value shows an arrow only.
         */
        public int funshowmode;
        /**
         * With display mode 2, a value of 1 shows the 12-hour label and 0 shows the 24-hour label.
         */
        public int funshowmodevalue;
        public String funinvokepn;
        public String funinvokeoldcn;
        public String funinvokecn;
        /**
         * False until a command response or a successful send sets it.
         */
        public boolean funswitch;

        @Override
        public boolean equals(Object obj) {
            boolean ret = true;
            if (this != obj) {
                if ((obj == null) || (getClass() != obj.getClass())) {
                    ret = false;
                } else {
                    FunInfo fmi = (FunInfo) obj;
                    if (!this.funname.equals(fmi.funname)) {
                        ret = false;
                    }
                }
            }
            return ret;
        }

    }

    public class FunctionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // mData is created in init, so the null check only matters if the adapter is asked for
            // a count before that.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return i >= 0 && i < mData.size() ? (mData == null ? null : mData.get(i)) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder: child views are looked up once per inflated row and reused through the
            // tag when the ListView recycles convertView.
            MyView vh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_device_more_item_layout, null);
                vh = new MyView();
                vh.layout = (LinearLayout) convertView.findViewById(R.id.dmi_layout);
                vh.logo = (ImageView) convertView.findViewById(R.id.dmi_logo);
                vh.name = (TextView) convertView.findViewById(R.id.dmi_name);
                vh.arrowIcon = (ImageView) convertView.findViewById(R.id.dmi_iv);
                vh.valueText = (TextView) convertView.findViewById(R.id.dmi_tv);
                vh.checkBox = (CheckBox) convertView.findViewById(R.id.dmi_cb);
                convertView.setTag(vh);
            } else {
                vh = (MyView) convertView.getTag();
            }
            // The icon is stored in the table as a base64 string and decoded on every bind.
            Bitmap bitmap = ToolsClass.base64ToBitmap(mData.get(position).funicon);
            vh.logo.setImageBitmap(bitmap);
            vh.name.setText(mData.get(position).funname);

            // Captured as a final local so the click listener below uses the mode in effect at
            // bind time.
            final int showMode = mData.get(position).funshowmode;
            if (showMode == 1) {
                vh.arrowIcon.setVisibility(View.GONE);
                vh.valueText.setVisibility(View.GONE);
                vh.checkBox.setVisibility(View.VISIBLE);
            } else if (showMode == 2) {
                if (mData.get(position).funshowmodevalue == 1) {
                    vh.valueText.setText(getResources().getString(R.string.time_set_12_tv));
                } else if (mData.get(position).funshowmodevalue == 0) {
                    vh.valueText.setText(getResources().getString(R.string.time_set_24_tv));
                }
                vh.checkBox.setVisibility(View.GONE);
                vh.arrowIcon.setVisibility(View.VISIBLE);
                vh.valueText.setVisibility(View.VISIBLE);
            } else {
                vh.valueText.setVisibility(View.GONE);
                vh.checkBox.setVisibility(View.GONE);
                vh.arrowIcon.setVisibility(View.VISIBLE);
            }
            // Set on every bind because recycled views keep the previous row's checkbox state.
            vh.checkBox.setChecked(mData.get(position).funswitch);
            vh.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 rows react only to their checkbox. Mode 0 and mode 2 rows open a
                    // settings screen.
                    if (showMode == 0 || showMode == 2) {
                        int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
                        String strClassName;
                        // Devices whose stored model equals DEVICE_MODEL_VALUE open the class
                        // named in fun_invoke_class_oldname. All others use fun_invoke_class_name.
                        if (deviceModel == UrlKit.DEVICE_MODEL_VALUE) {
                            strClassName = mData.get(position).funinvokeoldcn;
                        } else {
                            strClassName = mData.get(position).funinvokecn;
                        }
                        // Rows are matched on their exact stored name text, so a renamed row in
                        // the table no longer saves its command values before opening.
                        if (mData.get(position).funname.equals("手表声音模式")) {
                            saveCommandDeta("4009", "5003");
                        } else if (mData.get(position).funname.equals("时间格式")) {
                            saveCommandDeta("4011");
                        } else if (mData.get(position).funname.equals("话费查询")) {
                            // For this row, command 4012 is saved only for the DEVICE_MODEL_VALUE
                            // model, but the screen opens for every model.
                            if (deviceModel == UrlKit.DEVICE_MODEL_VALUE) {
                                saveCommandDeta("4012");
                            }
                        } else if (mData.get(position).funname.equals("定时开关机")) {
                            saveCommandDeta(Constant.CMD_TIME_SWITCHER_CODE);
                        } else if (mData.get(position).funname.equals("闹钟")) {
                            saveCommandDeta("0057");
                        } else if (mData.get(position).funname.equals("代收短信")) {
                            saveCommandDeta(Constant.CMD_SUBSMS_SWITCH_CODE);
                        }
                        // Started after the save so the command values are already in SharedPref
                        // when the new screen starts.
                        ToolsClass.startNewAcyivity(NewDeviceMoreSettingsActivity.this,
                                mData.get(position).funinvokepn, strClassName);
                    }
                }
            });
            vh.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the stored state: a row with funswitch true sends 0,
                    // and false sends 1. The checkbox has already flipped visually. The stored
                    // state only changes after a successful response.
                    SendCommand(mData.get(position).funcmdcode, mData.get(position).funswitch ? 0 : 1);
                }
            });
            return convertView;
        }

        class MyView {
            LinearLayout layout;
            ImageView logo;
            TextView name;
            ImageView arrowIcon;
            TextView valueText;
            CheckBox checkBox;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_device_more_settings;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the command list request and the later list updates start
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetDeviceListEvent event) {
        getCommandList();
    }

    @OnClick({R.id.ndms_remote_shutdown_btn, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ndms_remote_shutdown_btn:
                String message = getResources().getString(R.string.remote_shutdown_tips);
                // The shutdown command is only sent when the dialog's button listener fires, not
                // when the dialog opens.
                DialogUtil dialogUtil = new DialogUtil().showDialog(context, R.layout.dialog_shutdown, message, null);
                dialogUtil.setOnClickListener(new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 makes SendCommand send an empty Params string instead of a number.
                        SendCommand(Constant.CMD_REMOTE_SHUTDOWN_CODE, -1);
                    }
                });
                break;
            case R.id.lt_main_title_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void SendCommand(String cmdcode, int val) {
        // Hidden again in both callbacks. Each hide is wrapped in a try block, so an exception
        // there is printed and the toast still shows.
        progressView.show();
        final SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        // The model sent here comes from the "TypeValue" string, not from the "DeviceModel" int
        // used when opening settings screens.
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = cmdcode;
        if (val == -1) {
            sendCommandModel.Params = "";
        } else {
            sendCommandModel.Params = String.valueOf(val);
        }
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                seFailure();
            }

            @Override
            public void onResponse(StateModel param, int id) {
                if (param.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    // The sent value is mirrored the same way upDateToggleState maps it. For
                    // example, sending "0" for 4016 clears funswitch, and sending "1" for 4011
                    // selects the 12-hour label. A shutdown has empty Params, so it changes
                    // nothing but still refreshes a matched row.
                    FunInfo funObj = getFunObj(sendCommandModel.CmdCode);
                    if (funObj != null) {
                        if (sendCommandModel.Params.equals("1")) {
                            if (sendCommandModel.CmdCode.equals("4010") || sendCommandModel.CmdCode.equals("4016") || sendCommandModel.CmdCode.equals("5001")) {
                                funObj.funswitch = true;
                            } else if (sendCommandModel.CmdCode.equals("4011")) {
                                funObj.funshowmodevalue = 1;
                            }
                        } else if (sendCommandModel.Params.equals("0")) {
                            if (sendCommandModel.CmdCode.equals("4010") || sendCommandModel.CmdCode.equals("4016") || sendCommandModel.CmdCode.equals("5001")) {
                                funObj.funswitch = false;
                            } else if (sendCommandModel.CmdCode.equals("4011")) {
                                funObj.funshowmodevalue = 0;
                            }
                        }
                        mFunctionAdapter.notifyDataSetChanged();
                    }
                } else if (param.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (param.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (param.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    seFailure();
                }
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送命令失败回调
     */
    private void seFailure() {
        // Rebinding the list calls setChecked with the unchanged funswitch, which undoes the
        // visual toggle from the failed checkbox tap.
        mFunctionAdapter.notifyDataSetChanged();
    }

    /**
     * 获取相应命令的值存入本地（适用于一个命令对应一个设置界面时）
     */
    private void saveCommandDeta(String cmdCode) {
        // Every item with the given code is written, and "CmdCode" is set to that code. If no item
        // matches, the earlier stored values stay.
        int length = commandList == null ? 0 : commandList.size();
        for (int i = 0; i < length; i++) {
            if (commandList.get(i).Code.equals(cmdCode)) {
                globalVariablesp.putString(cmdCode + "CmdValue", commandList.get(i).CmdValue);
                globalVariablesp.putString("CmdCode", commandList.get(i).Code);
            }
        }
    }

    /**
     * 添加只有两个命令对应一个设置界面的情况（目前是4009和5003时）
     */
    private void saveCommandDeta(String cmdCode1, String cmdCode2) {
        // Builds one parameter string from both codes in list order. For example, 4009 with "2"
        // and 5003 with "" gives "watch 2,watchonoff 1,", and the trailing comma is then removed.
        // An empty 5003 value defaults to 1.
        String result = "";
        int length = commandList == null ? 0 : commandList.size();
        for (int i = 0; i < length; i++) {
            if (commandList.get(i).Code.equals(cmdCode1)) {
                result += "watch " + commandList.get(i).CmdValue + ",";
            } else if (commandList.get(i).Code.equals(cmdCode2)) {
                result += "watchonoff " + (TextUtils.isEmpty(commandList.get(i).CmdValue) ? "1" : commandList.get(i).CmdValue) + ",";
            }
        }
        if (!TextUtils.isEmpty(result)) {
            int index = result.lastIndexOf(",");
            if (index != -1) {
                result = result.substring(0, index);
            }
        }
        // Written even when neither code was found, so the key then holds an empty string.
        globalVariablesp.putString("voicesetparam", result);
    }

}
