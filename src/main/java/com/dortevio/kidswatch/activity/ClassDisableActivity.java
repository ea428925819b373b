/*
 * Edits and sends a watch's class-time disable settings as one comma-separated command string.
 * initData reads the last saved string from SharedPref under the CmdCode key plus "CmdValue". It
 * splits that string into the admin switch, the mode type, a seven-character week field and up to
 * four "start-end" time slots, and showView draws these on screen. Clicks, checkbox listeners, the
 * week picker result and the time picker callback all edit the shared fields Switch, selectType,
 * disableSwitch, Week and TimeArrayList. sendData rebuilds the string from those fields, sends it
 * through NetApi.sendCommand, and writes it back to SharedPref only when the server answers with
 * an accepted state.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.DateTimePickDialogUtil;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.utils.WeekParse;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;

import okhttp3.Call;

public class ClassDisableActivity extends XActivity {
    public final static String Mark = ClassDisableActivity.class.getSimpleName();
    @BindView(R.id.lt_main_title)
    TextView lt_main_title;
    @BindView(R.id.lt_main_title_left)
    TextView lt_main_title_left;
    @BindView(R.id.lt_main_title_right)
    TextView lt_main_title_right;
    /**
     * Preference store that supplies the device and user fields in init; it also holds the saved
     * command string, which initData reads and a successful send writes.
     */
    private SharedPref globalVariablesp;
    private DialogUtil dialogUtil;
    /**
     * Week mask in the form the picker screen uses: the stored field with its first character
     * moved to the end. initData and sendData undo each other's reordering.
     */
    private String Week = "";
    /**
     * Id of the time button that opened the picker. The shared select callback in initListener
     * reads it to decide which slot half to overwrite, so it must be set before the dialog is
     * created.
     */
    private int clickResId;
    /**
     * Counts added slots; it is only logged.
     */
    private int showCount;
    private static final int REQUESTWEEK = 100;
    private DateTimePickDialogUtil dateTimePickDialogUtil;
    @BindView(R.id.alarm_repetition_rl)RelativeLayout alarm_repetition_rl;
    @BindView(R.id.alarm_repetition_tv)TextView alarm_repetition_tv;
    @BindView(R.id.alarm_add_timequantum_rl)RelativeLayout alarmAddTimequantumRl;
    @BindView(R.id.alarm_tag_rl_1)RelativeLayout alarmTagRl1;
    @BindView(R.id.start_btn_1)Button startBtn1;
    @BindView(R.id.end_btn_1)Button endBtn1;
    @BindView(R.id.alarm_tag_rl_2)RelativeLayout alarmTagRl2;
    @BindView(R.id.start_btn_2)Button startBtn2;
    @BindView(R.id.end_btn_2)Button endBtn2;
    @BindView(R.id.alarm_tag_rl_3)RelativeLayout alarmTagRl3;
    @BindView(R.id.start_btn_3)Button startBtn3;
    @BindView(R.id.end_btn_3)Button endBtn3;
    @BindView(R.id.alarm_tag_rl_4)RelativeLayout alarmTagRl4;
    @BindView(R.id.start_btn_4)Button startBtn4;
    @BindView(R.id.end_btn_4)Button endBtn4;
    @BindView(R.id.disable_admin_cb)CheckBox disableAdminCb;
    @BindView(R.id.disable_switch_cb)CheckBox disableSwitchCb;
    @BindView(R.id.disable_layout)LinearLayout mDisableLayout;
    /**
     * Also drives the repetition label through setSelectType; sendData forces it to "0" whenever
     * disableSwitch is "0".
     */
    private String selectType = "0"; // 0（永不）,1（仅一次）,2（每天一次）,3（自定义时间）
    /**
     * Mirrors the disable checkbox. initData sets it to the loaded selectType, so any type other
     * than "0" counts as on, and setClickableView enables or hides the editing rows from it.
     */
    private String disableSwitch = "0"; //0 关 1 开
    /**
     * First field of the command string, "1" or "0" from the admin checkbox.
     */
    private String Switch = "0";
    /**
     * Working list of up to four "HH:MM-HH:MM" slots. Each entry must contain a "-" because every
     * reader splits it and takes parts 0 and 1.
     */
    private ArrayList<String> TimeArrayList = new ArrayList<String>();
    /**
     * Fixed four-position buffer used to build the sent string, so unused slots still produce
     * empty fields.
     */
    private ArrayList<String> TimeArraySendList = new ArrayList<String>();
    private ProgressView progressView;
    /**
     * Command payload: init fills its identity fields from SharedPref, and Params is filled on
     * each send.
     */
    private SendCommandModel sendCommandModel;
    private static final String TAG = "ClassDisableActivity";

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);//SharedPref中的数据
        // Four empty positions are needed because sendData fills them with set(i, ...), which
        // cannot grow the list.
        TimeArraySendList.clear();
        for (int i = 0; i < 4; i++) {
            TimeArraySendList.add(i, "");
        }
        dialogUtil = new DialogUtil();
        progressView = new ProgressView(context);
        sendCommandModel = new SendCommandModel();
        // Missing preferences fall back to -1 for ids and to an empty string for text fields.
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = globalVariablesp.getString("CmdCode", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
    }

    @Override
    public void initView() {
        // The left title acts as back and the right as save; onViewClicked maps them to finish and
        // sendData.
        lt_main_title_left.setVisibility(View.VISIBLE);
        lt_main_title.setVisibility(View.VISIBLE);
        lt_main_title_right.setVisibility(View.VISIBLE);
        lt_main_title.setText(context.getResources().getString(R.string.class_disable_set));
        lt_main_title_right.setText(context.getResources().getString(R.string.class_disable_save));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key is the saved CmdCode followed by "CmdValue", the same key sendData writes after
        // success.
        String data = globalVariablesp.getString(globalVariablesp.getString("CmdCode", "") + "CmdValue", "");
        //朋友圈与学校模式开关，学校模式类型（0（永不）, 1（仅一次）,2（每天一次）,3（自定义）,时间（格式 10:00-11:00，多个用英文逗号隔开））
        //示例1：0（无，朋友圈与上课禁用功能都关闭），0（永不，不填写时间），示例2：1（朋友圈开，上课禁用功能关闭），3（自定义时间，我的闹钟设置一样格式），1111111（一周七天开），10:00-11:00，18:00-20:00
        String[] numberStr = data.split(",");
        Log.i("data","data="+data);
        // String.split drops trailing empty fields, so a saved "1,3,1111111,,,," with no slots
        // comes back as three fields; that case and an empty value fall back to the default, with
        // mode "0" and two slots. A non-custom string with no slots, such as "1,2,,,,,", splits to
        // two fields and is kept.
        if(data.isEmpty() || numberStr.length==0 || numberStr.length==3){
            numberStr = "0,0,0000000,08:30-11:30,14:00-16:30".split(",");
        }
        try {
            Log.i("data","length="+numberStr.length+"numberStr[0]="+numberStr[0]+"numberStr[1]="+numberStr[1]);
            Switch = numberStr[0];
            selectType = numberStr[1];
            // Any loaded mode other than "0" marks the disable feature as on.
            disableSwitch = selectType;
            if("3".equals(selectType)){
                // Moves the first character to the end, so a stored "1000000" becomes "0000001";
                // sendData reverses this. A field shorter than seven characters throws here, the
                // slot parsing is skipped by the catch, and no slots are shown.
                Week = numberStr[2].substring(1,7)+numberStr[2].substring(0,1);
            }
            // Fields from index 3 onward are time slots; empty ones are skipped so they never
            // become slots.
            for(int i=3; i<numberStr.length; i++){
                if(!numberStr[i].isEmpty()){
                    TimeArrayList.add(numberStr[i]);
                }
            }
            Log.i("data","3 get TimeArrayList.size()="+TimeArrayList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // showView fills the rows and labels from the parsed fields, then setClickableView enables
        // or hides the editing area according to disableSwitch.
        showView();
        setClickableView();
    }

    /**
     * Builds Params as switch, mode, week field and exactly four slot fields, then posts it; it
     * returns without sending if a slot fails the TimeCompare check. Example: Switch "1", mode "2"
     * and one slot 08:30-11:30 give "1,2,,08:30-11:30,,,".
     */
    public void sendData() throws Exception {
        // With the disable checkbox off, the mode is sent as "0" whatever the label last showed.
        if("0".equals(disableSwitch)){
            selectType = disableSwitch;
        }
        //朋友圈与学校模式开关，学校模式类型（0（永不）, 1（仅一次）,2（每天一次）,3（自定义）,时间（格式 10:00-11:00，多个用英文逗号隔开））
        //示例1：0（无，朋友圈与上课禁用功能都关闭），0（永不，不填写时间），示例2：1（朋友圈开，上课禁用功能关闭），3（自定义时间，我的闹钟设置一样格式），1111111（一周七天开），10:00-11:00，18:00-20:00
        String paramsStr;
        // Non-custom modes keep an empty week field so the slot fields stay at the same positions.
        if (!"3".equals(selectType)) {
            paramsStr = (Switch + "," + selectType + "," );
        } else {
            // Moves the last character back to the front, the inverse of initData: "0000001" is
            // sent as "1000000".
            String sendWeek = Week.substring(6,7) + Week.substring(0,6);
            paramsStr = (Switch + "," + selectType + "," + sendWeek);
        }
        // 清空上次发送的时间段
        for (int j = 0; j < TimeArraySendList.size(); j++) {
            // Clears the previous send, so slots deleted since then go out as empty fields.
            TimeArraySendList.set(j, "");
        }
        // Copies the slots into their fixed positions; the buffer's four positions match the add
        // limit in onViewClicked.
        for (int i = 0; i < TimeArrayList.size(); i++) {
            TimeArraySendList.set(i, TimeArrayList.get(i));

            // If TimeCompare returns true for a slot's start and end, the whole send stops after a
            // toast. The buffer is reset to four empty positions so the next attempt starts clean.
            if (ToolsClass.TimeCompare(TimeArraySendList.get(i).split("-")[0], TimeArraySendList.get(i).split("-")[1])) {
                Toast.makeText(context, R.string.class_disable_timeLimit, Toast.LENGTH_SHORT).show();
                TimeArraySendList.clear();
                for (int j = 0; j < 4; j++) {
                    TimeArraySendList.add(j, "");
                }
                return;
            }
        }
        Log.i("data","TimeArraySendList.size()="+TimeArraySendList.size());
        // Always appends four fields, empty ones included.
        for(int i=0; i<TimeArraySendList.size(); i++) {
            paramsStr += ("," + TimeArraySendList.get(i));
        }
        sendCommandModel.Params = paramsStr;
        progressView.show();
        // paramsStr is reassigned above, so the callback needs a final copy.
        final String finalParamsStr = paramsStr;
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // On network failure nothing is saved, and the local edits remain unsent.
                progressView.hide();
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                int state = response.State;
                // Only State_0 and State_1803 count as accepted; in both cases the sent string
                // replaces the saved one, so the next initData shows what was sent. Other states
                // show their own message and leave the saved value as it was.
                if (state == Constant.State_0 || state == Constant.State_1803) {
                    if (state == Constant.State_0) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_LONG).show();
                    } else if (state == Constant.State_1803) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1803), Toast.LENGTH_SHORT).show();
                    }
                    //交互成功后，再保存数据
                    globalVariablesp.putString(globalVariablesp.getString("CmdCode", "") + "CmdValue", finalParamsStr);
                } else {
                    if (state == Constant.State_1800) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    } else if (state == Constant.State_1801) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    } else if (state == Constant.State_1802) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The select listener is registered statically, and which slot half it edits depends on
        // clickResId from the last time button click. The type argument is not used.
        DateTimePickDialogUtil.setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelectListener(String DateTimeString, int type) {
                try {
                    switch (clickResId) {
                        case R.id.start_btn_1:
                            startBtn1.setText(DateTimeString);
                            // Replaces only the start half and keeps the existing end; for
                            // example, picking 09:00 on "08:30-11:30" gives "09:00-11:30".
                            String time1 = DateTimeString + "-" + TimeArrayList.get(0).split("-")[1];
                            TimeArrayList.set(0, time1);
                            break;
                        case R.id.end_btn_1:
                            endBtn1.setText(DateTimeString);
                            // Replaces only the end half and keeps the existing start.
                            String time = TimeArrayList.get(0).split("-")[0] + "-" + DateTimeString;
                            TimeArrayList.set(0,time);
                            break;
                        // Slots 2 to 4 repeat the same pattern on list indexes 1 to 3.
                        case R.id.start_btn_2:
                            startBtn2.setText(DateTimeString);
                            String time2 = DateTimeString + "-" + TimeArrayList.get(1).split("-")[1];
                            TimeArrayList.set(1, time2);
                            break;
                        case R.id.end_btn_2:
                            endBtn2.setText(DateTimeString);
                            String time22 = TimeArrayList.get(1).split("-")[0] + "-" + DateTimeString;
                            TimeArrayList.set(1,time22);
                            break;
                        case R.id.start_btn_3:
                            startBtn3.setText(DateTimeString);
                            String time3 = DateTimeString + "-" + TimeArrayList.get(2).split("-")[1];
                            TimeArrayList.set(2, time3);
                            break;
                        case R.id.end_btn_3:
                            endBtn3.setText(DateTimeString);
                            String time33 = TimeArrayList.get(2).split("-")[0] + "-" + DateTimeString;
                            TimeArrayList.set(2,time33);
                            break;
                        case R.id.start_btn_4:
                            startBtn4.setText(DateTimeString);
                            String time4 = DateTimeString + "-" + TimeArrayList.get(3).split("-")[1];
                            TimeArrayList.set(3, time4);
                            break;
                        case R.id.end_btn_4:
                            endBtn4.setText(DateTimeString);
                            String time44 = TimeArrayList.get(3).split("-")[0] + "-" + DateTimeString;
                            TimeArrayList.set(3,time44);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sets the first command field; the change is not saved until a send succeeds.
        disableAdminCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Switch = "1";
                }else{
                    Switch = "0";
                }
            }
        });
        // Turning the box on while the mode is "0" switches the mode and its label to "1", so
        // enabling moves away from "never". Turning it off only relabels as never and keeps
        // selectType, which sendData then forces to "0".
        disableSwitchCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    disableSwitch = "1";
                    if("0".equals(selectType)){
                        setSelectType(disableSwitch);
                        selectType = "1";
                    }else{
                        setSelectType(selectType);
                    }
                }else{
                    disableSwitch = "0";
                    setSelectType(disableSwitch);
                }
                // Re-applies the enabled state. Its setChecked call sets the state this listener
                // just received, and CompoundButton does not notify when the state is unchanged,
                // so this listener does not fire again.
                setClickableView();
            }
        });
        // A long press on a slot row asks to delete that slot; the number passed is one-based.
        alarmTagRl1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDelDialog(1);
                return true;
            }
        });
        alarmTagRl2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDelDialog(2);
                return true;
            }
        });
        alarmTagRl3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDelDialog(3);
                return true;
            }
        });
        alarmTagRl4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDelDialog(4);
                return true;
            }
        });
    }

    private void showDelDialog(final int who){
        dialogUtil.showDialog(context, R.layout.dialog_bind_device, getString(R.string.class_disable_delTime_slot), "").setOnClickListener(new DialogUtil.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by position, so later slots shift up one row when showView redraws.
                TimeArrayList.remove(who-1);
                showView();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_disable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked. The returned type and week
        // replace the fields and the label is refreshed, while disableSwitch stays as it was.
        if (requestCode == REQUESTWEEK && data != null) {
            selectType = data.getStringExtra("type");
            Week = data.getStringExtra("week");
            setSelectType(selectType);
            Log.i(TAG,"back week="+Week+"  selectType="+selectType);
        }
    }

    /**
     * The parameter shadows the field. Mode "3" reads the Week field, so Week must be set first,
     * and values outside "0" to "3" leave the label unchanged.
     */
    private void setSelectType(String selectType) {
        switch (selectType){
            case "0":
                alarm_repetition_tv.setText(R.string.alarm_never);
                break;
            case "1":
                alarm_repetition_tv.setText(R.string.alarm_oneday);
                break;
            case "2":
                alarm_repetition_tv.setText(R.string.alarm_everyday);
                break;
            case "3":
                alarm_repetition_tv.setText(WeekParse.setWeekStr(context, Week));
                break;
        }
    }
    /**
     * Handles the title, the week row, adding a slot and all eight time buttons; any exception,
     * including one thrown by sendData, is printed and swallowed.
     */
    @OnClick({R.id.alarm_repetition_rl, R.id.start_btn_1, R.id.end_btn_1,
            R.id.alarm_add_timequantum_rl,R.id.lt_main_title_left, R.id.lt_main_title_right,
            R.id.start_btn_2,R.id.end_btn_2,R.id.start_btn_3,R.id.end_btn_3,
            R.id.start_btn_4,R.id.end_btn_4
    })
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.lt_main_title_left:
                    finish();
                    break;
                case R.id.lt_main_title_right:
                    sendData();
                    break;
                case R.id.alarm_repetition_rl:
                    // Passes the current week and mode to WeekSelectActivity; its answer arrives
                    // in onActivityResult.
                    Intent intent2 = new Intent();
                    intent2.putExtra("Week", Week);
                    intent2.putExtra("type",selectType);
                    intent2.setClass(context,WeekSelectActivity.class);
                    startActivityForResult(intent2, REQUESTWEEK);

                    break;
                case R.id.start_btn_1:
                    // clickResId is set before the picker opens, so the shared callback updates
                    // the start of slot 1; the picker is seeded with that slot's current start
                    // time.
                    clickResId = R.id.start_btn_1;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(0).split("-")[0], 1);//开始的起始时间
                    break;
                case R.id.end_btn_1:
                    clickResId = R.id.end_btn_1;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(0).split("-")[1], 1);//结束的
                    break;
                case R.id.start_btn_2:
                    clickResId = R.id.start_btn_2;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(1).split("-")[0], 1);//开始的起始时间
                    break;
                case R.id.end_btn_2:
                    clickResId = R.id.end_btn_2;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(1).split("-")[1], 1);//结束的
                    break;
                case R.id.start_btn_3:
                    clickResId = R.id.start_btn_3;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(2).split("-")[0], 1);//开始的起始时间
                    break;
                case R.id.end_btn_3:
                    clickResId = R.id.end_btn_3;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(2).split("-")[1], 1);//结束的
                    break;
                case R.id.start_btn_4:
                    clickResId = R.id.start_btn_4;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(3).split("-")[0], 1);//开始的起始时间
                    break;
                case R.id.end_btn_4:
                    clickResId = R.id.end_btn_4;
                    dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TimeArrayList.get(3).split("-")[1], 1);//结束的
                    break;
                case R.id.alarm_add_timequantum_rl:
                    // Caps the list at four, the number of rows and send positions.
                    if(TimeArrayList.size()==4){
                        Toast.makeText(context, R.string.class_disable_timeSlotLimit, Toast.LENGTH_SHORT).show();
                    }else {
                        showCount++;
                        // New slots start as "00:00-00:00" so every later split on "-" finds two
                        // parts.
                        TimeArrayList.add("00:00-00:00");
                        showView();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setClickableView(){
        // Mode "0" disables every row and button, unchecks the disable box and hides the disable
        // layout; any other value enables and shows them.
        if("0".equals(disableSwitch)){
            alarm_repetition_rl.setEnabled(false);
            alarmAddTimequantumRl.setEnabled(false);
            alarmTagRl1.setEnabled(false);
            alarmTagRl2.setEnabled(false);
            alarmTagRl3.setEnabled(false);
            alarmTagRl4.setEnabled(false);
            startBtn1.setEnabled(false);
            startBtn2.setEnabled(false);
            startBtn3.setEnabled(false);
            startBtn4.setEnabled(false);
            endBtn1.setEnabled(false);
            endBtn2.setEnabled(false);
            endBtn3.setEnabled(false);
            endBtn4.setEnabled(false);
            disableSwitchCb.setChecked(false);
            mDisableLayout.setVisibility(View.GONE);
        }else{
            alarm_repetition_rl.setEnabled(true);
            alarmAddTimequantumRl.setEnabled(true);
            alarmTagRl1.setEnabled(true);
            alarmTagRl2.setEnabled(true);
            alarmTagRl3.setEnabled(true);
            alarmTagRl4.setEnabled(true);
            startBtn1.setEnabled(true);
            startBtn2.setEnabled(true);
            startBtn3.setEnabled(true);
            startBtn4.setEnabled(true);
            endBtn1.setEnabled(true);
            endBtn2.setEnabled(true);
            endBtn3.setEnabled(true);
            endBtn4.setEnabled(true);
            disableSwitchCb.setChecked(true);
            mDisableLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Redraws from TimeArrayList: hides all four rows, then shows and fills the first size() rows
     * in order.
     */
    private void showView() { //判断是否要显示
        try {
            Log.i("showCount","showCount="+showCount);
            alarmTagRl1.setVisibility(View.GONE);
            alarmTagRl2.setVisibility(View.GONE);
            alarmTagRl3.setVisibility(View.GONE);
            alarmTagRl4.setVisibility(View.GONE);
            setSelectType(selectType);
            // Values of Switch other than "0" or "1" leave the checkbox as it was.
            if("0".equals(Switch)){
                disableAdminCb.setChecked(false);
            }else if("1".equals(Switch)){
                disableAdminCb.setChecked(true);
            }
            Log.i("data","show TimeArrayList.size()="+TimeArrayList.size());
            for (int i = 0; i < TimeArrayList.size(); i++) {
                switch (i) {
                    case 0:
                        alarmTagRl1.setVisibility(View.VISIBLE);
                        startBtn1.setText(TimeArrayList.get(i).split("-")[0]);
                        endBtn1.setText(TimeArrayList.get(i).split("-")[1]);
                        break;
                    case 1:
                        alarmTagRl2.setVisibility(View.VISIBLE);
                        startBtn2.setText(TimeArrayList.get(i).split("-")[0]);
                        endBtn2.setText(TimeArrayList.get(i).split("-")[1]);
                        break;
                    case 2:
                        alarmTagRl3.setVisibility(View.VISIBLE);
                        startBtn3.setText(TimeArrayList.get(i).split("-")[0]);
                        endBtn3.setText(TimeArrayList.get(i).split("-")[1]);
                        break;
                    case 3:
                        alarmTagRl4.setVisibility(View.VISIBLE);
                        startBtn4.setText(TimeArrayList.get(i).split("-")[0]);
                        endBtn4.setText(TimeArrayList.get(i).split("-")[1]);
                        break;
                }
            }
            // With no slots, the disable checkbox is unchecked. If the listener from initListener
            // is registered and the box was checked, this runs it and sets disableSwitch to "0".
            if(TimeArrayList.size()<=0){
                disableSwitchCb.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
