/*
 * Shows and edits a watch's traffic limit, the day number tied to it, and one on/off switch per
 * app. On start it sends one command with empty parameters and loads the per-app traffic list; a
 * successful load fills the limit text, day text, total-used text and the list adapter. Picking a
 * limit, returning from the custom-limit screen, picking a day or tapping an app's checkbox all go
 * through the four-argument sendCommand. That method rebuilds the whole parameter string from the
 * shown limit and day texts plus every app's ID and status. The shown texts are therefore shared
 * state: processFlow and processDate parse them back, so the formats written elsewhere ("…MB",
 * "…GB", "不限制", "N日") must match what those parsers accept.
 */
package com.dortevio.kidswatch.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.DeviceAppDataTrafficListValueResult;
import com.dortevio.kidswatch.model.DeviceAppGuardListValueResult;
import com.dortevio.kidswatch.model.GetAppGuardListModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Description : 流量控制
 */
public class FlowControlActivity extends XActivity {
    /**
     * Supplies DeviceID, UserID, TypeValue and Access_Token for every request; missing keys fall
     * back to -1 or an empty string.
     */
    private SharedPref globalVariablesp;
    /**
     * Shown when each request starts and hidden in both the failure and response callbacks, so
     * every show has a matching hide.
     */
    private ProgressView progressView;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.flow_control_number_tv)
    TextView mFlowNumberTv;
    @BindView(R.id.flow_control_left_tv)
    TextView mFlowNumberLeftTv;
    @BindView(R.id.flow_control_date_tv)
    TextView mFlowDateTv;
    @BindView(R.id.flow_control_lv)
    ListView mFunLv;
    @BindView(R.id.flow_control_layout)
    LinearLayout mLayout;
    @BindView(R.id.flow_control_left_layout)
    LinearLayout mLeftLayout;
    // 流量限日数据源
    private ArrayList<String> mDateItemData = null;
    // 日期控件
    private OptionsPickerView mDateOptions;
    /**
     * Per-app rows from the last successful list load. While null, the adapter shows no rows and
     * the command parameters carry no app entries.
     */
    private DeviceAppGuardListValueResult.DeviceAppGuardValue[] mData;
    private FlowFunAdapter mFlowFunAdapter;
    /**
     * Index into flow_control_number_list that the limit dialog preselects; the dialog's OK
     * handler treats 7 as the custom entry. It keeps its old value when the shown limit matches no
     * list entry.
     */
    private int mFlowIndex = 7; // 默认自定义
    /**
     * Day text exactly as shown, such as "5日"; the date picker uses it to find its preselected
     * row.
     */
    private String mDate; // 记下选栈的日前
    /**
     * Limit text. While the limit dialog is open it holds the raw list item, and OK may then
     * append "B" to it.
     */
    private String mStrNum; // 记下选栈的流量数


    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this.context);
        mDateItemData = new ArrayList<>();
        // Builds the picker's 31 entries "1日" to "31日", so picker index i stands for day i + 1.
        for (int i = 0; i < 31; i++) {
            StringBuffer sb = new StringBuffer();
            sb.append(i + 1).append("日");
            mDateItemData.add(sb.toString());
        }
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.flow_control_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        mFlowFunAdapter = new FlowFunAdapter();
        mFunLv.setAdapter(mFlowFunAdapter);
        // The picker reads mDateItemData, so that list must already be filled when this runs.
        initCustomOptionPicker();
    }

    /**
     * Builds the day picker as a dialog with a custom layout; its own finish and cancel buttons
     * replace the library's default ones.
     */
    private void initCustomOptionPicker() {
        mDateOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes mDateItemData, so picking index 4 stores and shows "5日".
                mDate = mDateItemData.get(options1);
                mFlowDateTv.setText(mDate);
                // request is true here, so a successful send reloads both the global command and
                // the list through initData.
                sendCommand(Constant.CMD_FLOW_CONTROL_CODE, -1, false, true);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData must run before dismiss; it is what hands the current
                        // selection to onOptionsSelect.
                        mDateOptions.returnData();
                        mDateOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateOptions.dismiss();
                    }
                });
            }
        }).isDialog(true).build();
        mDateOptions.setPicker(mDateItemData);
    }


    /**
     * Also called with null from the four-argument sendCommand after a successful date change, so
     * it must not depend on savedInstanceState.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 先获取全局状态
        sendCommand(Constant.CMD_APP_FLOW_CODE);
        // 更新流量列表信息
        getAppDataTrafficManageList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The custom-limit screen returns a whole number of MB; a missing extra gives 0. A value
        // of 300 is shown as "300MB", which processFlow later parses back to "300".
        if (requestCode == Constant.REQUESTCODE_FLOW && resultCode == RESULT_OK) {
            if (data != null) {
                int flow = data.getIntExtra(Constant.EXTRA_FLOW_NUM, 0);
                mFlowNumberTv.setText(String.valueOf(flow) + "MB");
                mStrNum = mFlowNumberTv.getText().toString();
                // Position -1 leaves every app's status as stored and sends only the new limit.
                sendCommand(Constant.CMD_FLOW_CONTROL_CODE, -1, false);
            }
        }
    }

    // 禁用/启用 全局状态
    private void sendCommand(String cmdcode) {
        progressView.show();
        SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = cmdcode;
        sendCommandModel.Params = "";


        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                }
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    // 获取程序列表信息
    private void getAppDataTrafficManageList() {
        progressView.show();
        GetAppGuardListModel ggm = new GetAppGuardListModel();
        ggm.UserId = globalVariablesp.getInt("UserID", -1);
        ggm.Token = globalVariablesp.getString("Access_Token", "");
        ggm.DeviceId = globalVariablesp.getInt("DeviceID", -1);

        NetApi.getAppDataTrafficManageList(ggm, new JsonCallback<DeviceAppDataTrafficListValueResult>() {

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure only the progress view is hidden; no message is shown and the old
                // data stays.
                progressView.hide();
            }

            @Override
            public void onResponse(DeviceAppDataTrafficListValueResult response, int id) {
                if (response != null && response.State == Constant.State_0 && response.items != null && response.items.length > 0) {
                    String strFlowTip;
                    // ulimit -1 means no limit and shows the flow_no_limit_tip string instead of a
                    // number.
                    if (response.ulimit == -1) {
                        strFlowTip = getString(R.string.flow_no_limit_tip);
                    } else {
                        strFlowTip = String.valueOf(response.ulimit) + "MB";
                    }
                    mFlowNumberTv.setText(strFlowTip);
                    mFlowDateTv.setText(String.valueOf(response.date) + "日");
                    // mDate and mStrNum are reread from the views so they hold the exact shown
                    // text that the picker and dialog compare against.
                    mDate = mFlowDateTv.getText().toString();
                    mStrNum = mFlowNumberTv.getText().toString();
                    mData = response.items;
                    mFlowFunAdapter.notifyDataSetChanged();
                    // Sums UseDataFlow over all items and formats the sum as a byte count. For
                    // example, items of 1000 and 500 give 1500, passed to
                    // Formatter.formatFileSize.
                    double nFlowCount = 0;
                    for (DeviceAppGuardListValueResult.DeviceAppGuardValue dv : response.items) {
                        nFlowCount += dv.UseDataFlow;
                    }
                    String strFormatterSize = Formatter.formatFileSize(FlowControlActivity.this, (long) nFlowCount);
                    mFlowNumberLeftTv.setText(strFormatterSize);
                }
                progressView.hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_control;
    }


    /**
     * List adapter over mData; each row shows an app name, its formatted usage and a checkbox that
     * sends a full command when tapped.
     */
    public class FlowFunAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.length;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions and a null array give null instead of throwing.
            return (mData == null || position < 0 || position >= mData.length) ? null : mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            MyView myView;
            // Reuses a recycled row's holder from its tag, so findViewById runs only when a row is
            // first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_flow_control_item_layout, null);
                myView = new MyView();
                myView.mNameTv = (TextView) convertView.findViewById(R.id.flow_control_item_name_tv);
                myView.mFlowNumTv = (TextView) convertView.findViewById(R.id.flow_control_item_flow_num_tv);
                myView.mcb = (CheckBox) convertView.findViewById(R.id.flow_control_item_cb);
                convertView.setTag(myView);
            } else {
                myView = (MyView) convertView.getTag();
            }
            myView.mNameTv.setText(mData[position].AppName);
            if (mData[position].AppId == 10000) { // 其他软件不需显示控件
                // INVISIBLE rather than GONE keeps the row's layout the same width as rows that
                // have a checkbox.
                myView.mcb.setVisibility(View.INVISIBLE);
            } else {
                // setChecked does not fire the OnClickListener set below, so rebinding a row sends
                // no command.
                myView.mcb.setChecked(mData[position].Status == 1);
                myView.mcb.setVisibility(View.VISIBLE);
            }
            String strFormatterSize = Formatter.formatFileSize(FlowControlActivity.this, (long) mData[position].UseDataFlow);
            myView.mFlowNumTv.setText(strFormatterSize);
            final MyView view = myView;
            // The listener is replaced on every bind, so a recycled row always sends its current
            // position rather than the one it was first built for.
            myView.mcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click has already toggled the box, so isChecked is the requested new
                    // state; mData is updated only after the server accepts it.
                    boolean flag = view.mcb.isChecked();
                    sendCommand(Constant.CMD_FLOW_CONTROL_CODE, position, flag);
                }
            });
            return convertView;
        }


        /**
         * Row view holder, stored as the row's tag.
         */
        class MyView {
            TextView mNameTv;
            TextView mFlowNumTv;
            CheckBox mcb;

        }

    }

    ;

    @OnClick({R.id.lt_main_title_left, R.id.flow_control_number_tv, R.id.flow_control_date_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.flow_control_number_tv:
                // Finds the list entry whose text plus "B" equals the shown limit, so list entries
                // carry no trailing B; "不限制" is compared unchanged.
                final String[] list = getResources().getStringArray(R.array.flow_control_number_list);
                final int len = list == null ? 0 : list.length;
                for (int i = 0; i < len; i++) {
                    String strFlow = new StringBuilder()
                            .append(list[i])
                            .append(list[i].equals("不限制") ? "" : "B")
                            .toString();
                    if (strFlow.equals(mFlowNumberTv.getText())) {
                        mFlowIndex = i;
                        break;
                    }
                }
                // A choice left by a dialog closed without OK is dropped.
                mStrNum = mFlowNumberTv.getText().toString();
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("手表流量限额")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A fixed entry is sent at once; index 7 opens the custom-limit
                                // screen instead.
                                if (mFlowIndex != 7) {
                                    // Appends "B" only when it is missing, so an entry such as
                                    // "500M" is shown as "500MB", while "不限制" and a value already
                                    // ending in B stay as they are.
                                    if (!mStrNum.contains("B")) {
                                        mFlowNumberTv.setText(new StringBuilder().append(mStrNum).append(mStrNum.equals("不限制") ? "" : "B").toString());
                                        mStrNum = mFlowNumberTv.getText().toString();
                                    }

                                    sendCommand(Constant.CMD_FLOW_CONTROL_CODE, -1, false);
                                } else {
                                    Toast.makeText(context, "自定义", Toast.LENGTH_SHORT).show();
                                    Intent it = new Intent();
                                    // The custom screen's result comes back in onActivityResult
                                    // under REQUESTCODE_FLOW.
                                    it.setClass(context, CustomFlowNumActivity.class);
                                    startActivityForResult(it, Constant.REQUESTCODE_FLOW);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setSingleChoiceItems(list, mFlowIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mStrNum = list[which];
                                mFlowIndex = which;
                            }
                        })
                        .create();
                dialog.show();
                break;
            case R.id.flow_control_date_tv:
                if (mDateOptions != null) {
                    // Preselects the shown day. indexOf returns -1 when mDate is null or not in
                    // the list, and the picker then keeps its last position; "5日" maps to index 4.
                    int v = mDateItemData.indexOf(mDate);
                    if (v != -1) {
                        mDateOptions.setSelectOptions(v);
                    }
                    mDateOptions.show();
                }
                break;
        }
    }

    /**
     * 发送指令
     *
     * @param flag     开关状态
     */
    private void sendCommand(String cmdcode, int position, boolean flag) {
        // Sends without reloading the list afterward.
        sendCommand(cmdcode, position, flag, false);
    }

    /**
     * Builds Params as limit,day, then each app as "id,status" joined by "|". For limit "300MB",
     * day "5日" and apps 12 (status 1) and 10000 (status 0), the result is "300,5,12,1|10000,0".
     * The app at position, if not -1, gets flag in place of its stored status.
     */
    private void sendCommand(String cmdcode, final int position, final boolean flag, final boolean request) {
        progressView.show();
        SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = cmdcode;
        final StringBuffer sb = new StringBuffer();
        // 语法:总流量,日期,各应用信息按顺序拼接,应用信息结构:软件ID+,启用状态|软件ID+,启用状态|软件ID+,启用状态
        sb.append(processFlow()).append(",").append(processDate()).append(",");
        //各应用信息

        final int len = mData == null ? 0 : mData.length;
        for (int i = 0; i < len; i++) {
            // The last app gets no trailing "|", so the string never ends with a separator.
            if (i == mData.length - 1) { // 最后一个
                if (i == position) { // 为改变状态的
                    sb.append(String.valueOf(mData[i].AppId) + "," + (flag ? 1 : 0));
                } else {
                    sb.append(String.valueOf(mData[i].AppId) + "," + mData[i].Status);
                }
            } else {
                if (i == position) { // 为改变状态的
                    sb.append(String.valueOf(mData[i].AppId) + "," + (flag ? 1 : 0) + "|");
                } else {
                    sb.append(String.valueOf(mData[i].AppId) + "," + mData[i].Status + "|");
                }
            }
        }
        sendCommandModel.Params = sb.toString();

        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    // Local status changes only after the server accepts the change; position -1
                    // means no app was toggled.
                    if (position != -1) { // 更新列表
                        mData[position].Status = flag ? 1 : 0;
                    }
                    mFlowFunAdapter.notifyDataSetChanged();
                    if (request) { // 刷新
                        // When request is set, reloads the global command and the traffic list so
                        // the screen shows the server's values.
                        initData(null);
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
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    // 日期
    private String processDate() {
        // Takes the text before "日", so "15日" gives "15"; empty text, or text that starts with
        // "日", gives "1".
        String str = mFlowDateTv.getText().toString();
        if (TextUtils.isEmpty(str)) {
            str = "1";
        } else {
            str = str.substring(0, str.indexOf("日"));
            if (TextUtils.isEmpty(str)) {
                str = "1";
            }
        }
        return str;
    }

    // 流量
    private String processFlow() {
        // Turns the shown limit into an MB number string: "300MB" gives "300", "1.5GB" gives 1.5 ×
        // 1024 = "1536", "不限制" gives "-1", and empty text gives "0". Any other text is returned
        // unchanged.
        String str = mFlowNumberTv.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            // MB is checked before GB; text containing "MB" never reaches the GB branch.
            if (str.contains("MB")) { // 结尾有B或G
                str = str.substring(0, str.indexOf("MB"));
                if (TextUtils.isEmpty(str)) {
                    str = "0";
                }
            } else if (str.contains("GB")) {
                str = str.substring(0, str.indexOf("GB")); // GB换算为MB
                if (!TextUtils.isEmpty(str)) {
                    try {
                        // The product is cast to int, so fractions are truncated; a number that
                        // cannot be parsed gives "0".
                        str = String.valueOf((int) (Float.parseFloat(str) * 1024));
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = "0";
                    }
                } else {
                    str = "0";
                }
            } else if (str.equals("不限制")) {
                str = "-1";
            }
        } else {
            str = "0";
        }
        return str;
    }

    private void seFailure() {
    }

}
