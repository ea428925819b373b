/*
 * Edits or adds one watch alarm (time, repeat type, weekdays) and sends the whole alarm list to
 * the device. The launching intent carries the mode under MARK (ADD or EDIT), the list under
 * "AlarmModel" and, when editing, the list index under "selectPosition". init reads these,
 * initView shows the delete button in edit mode, and initData fills the fields from the selected
 * entry. Saving or deleting rebuilds a working copy of the list, applies the change and passes it
 * to SaveAlarmUtil; the screen closes when that reports a true state.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.AlarmWatchesListModel;
import com.dortevio.kidswatch.utils.DateTimePickDialogUtil;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.utils.SaveAlarmUtil;
import com.dortevio.kidswatch.utils.WeekParse;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmActivity extends XActivity {

    public static final String MARK = "AlarmActivity";
    private final static String TAG = AlarmActivity.MARK;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.repetion_tv)
    TextView repetion_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.alarm_delete_btn)
    Button alarm_delete_btn;

    @BindView(R.id.alarm_repetition_rl)
    RelativeLayout alarm_repetition_rl;

    private List<AlarmWatchesListModel> alarmWatchesListModelList;

    /**
     * Week holds the weekday string and selectType the repeat code "0" to "3"; both come from the
     * edited entry or back from WeekSelectActivity.
     */
    private String Week = "";
    private String selectType = "";
    /**
     * Stays -1 when the intent has no mode extra, and then neither the EDIT nor the ADD branch
     * runs.
     */
    private int mark;


    /**
     * A new picker is built each time the time row is clicked, seeded with the current time
     * string.
     */
    private DateTimePickDialogUtil dateTimePickDialogUtil;

    private Intent intent;

    private static final int REQUESTWEEK = 100;
    /**
     * Working copy that is sent to the device; alarmWatchesListModelList itself is never added to,
     * replaced in or removed from.
     */
    private List<AlarmWatchesListModel> deleteAlarmWatchesListModelList;
    /**
     * Stays -1 unless the screen was opened in EDIT mode.
     */
    private int selectPosition = -1;

    private SaveAlarmUtil saveAlarmUtil;
    private String time;

    @Override
    public void init() {
        super.init();

        saveAlarmUtil = new SaveAlarmUtil(context);
        deleteAlarmWatchesListModelList = new ArrayList<>();
        intent = getIntent();
        mark = intent.getIntExtra(MARK, -1);
        // The list extra must be present, since its size is read on the very next line.
        alarmWatchesListModelList = (List<AlarmWatchesListModel>) intent.getSerializableExtra("AlarmModel");
        Log.i("123", "size=" + alarmWatchesListModelList.size());
        if (mark == EDIT) {
            selectPosition = intent.getIntExtra("selectPosition", -1);
        }

    }

    @Override
    public void initView() {
        if (mark == EDIT) {
            alarm_delete_btn.setVisibility(View.VISIBLE);
        }

        ltMainTitleLeft.setVisibility(View.VISIBLE);

        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRight.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.alarm_clock_edit));
        ltMainTitleRight.setText(context.getResources().getString(R.string.app_Save));
    }

    @Override
    public void initListener() {
        dateTimePickDialogUtil.setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelectListener(String DateTimeString, int type) {
                // Both the field and the label are updated, so the next picker opens at the chosen
                // time.
                time = DateTimeString;
                time_tv.setText(DateTimeString);
            }
        });
        saveAlarmUtil.setOnSwitchFinishListener(new SaveAlarmUtil.OnSwitchFinishListener() {
            @Override
            public void onSwitchClick(boolean state) {
                // Only a true state closes the screen; on false it stays open.
                if (state) {
                    finish();
                }
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // ADD leaves the fields empty, and any other mark value does nothing.
        switch (mark) {

            case EDIT:
                enterEditUi();
                break;
            case ADD:


                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    /**
     * AlarmClockActivity passes 1 for a tapped item and 0 for the add button.
     */
    public final static int ADD = 0, EDIT = 1;

    @OnClick({R.id.lt_main_title_left,R.id.lt_main_title_right, R.id.alarm_time_rl, R.id.alarm_repetition_rl, R.id.alarm_delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.lt_main_title_right:
                saveAlarm();
                break;
            case R.id.alarm_repetition_rl: {
                // Current Week and type go to WeekSelectActivity; its answer comes back in
                // onActivityResult under REQUESTWEEK.
                Intent intent = new Intent();
                intent.putExtra("Week", Week);
                intent.putExtra("type", selectType);
                intent.setClass(context, WeekSelectActivity.class);
                startActivityForResult(intent, REQUESTWEEK);
            }

            break;
            case R.id.alarm_time_rl:
                dateTimePickDialogUtil = new DateTimePickDialogUtil(context, time, 1);
                break;
            case R.id.alarm_delete_btn:
                showDialog();
                break;
        }
    }

    /**
     * 进入编辑界面
     */
    private void enterEditUi() {
        // selectPosition must be a valid index into the list; -1 would throw.
        AlarmWatchesListModel alarmWatchesListModel = alarmWatchesListModelList.get(selectPosition);
        Log.i(AlarmActivity.MARK, alarmWatchesListModel.toString());
        time_tv.setText(alarmWatchesListModel.Time);
        time = alarmWatchesListModel.Time;
        Week = alarmWatchesListModel.Week;
        selectType = alarmWatchesListModel.Type;
        Log.i(AlarmActivity.MARK, "alarmWatchesListModel.Week=" + Week);
        Log.i(AlarmActivity.MARK, "alarmWatchesListModel.Type=" + alarmWatchesListModel.Type);

        setSelectType(alarmWatchesListModel.Type);
    }

    /**
     * 设置类型文字
     */
    private void setSelectType(String selectType) {

        // A null code throws here, because switching on a null String does, and a code outside "0"
        // to "3" leaves the label unchanged.
        switch (selectType) {
            case "0":
                repetion_tv.setText(R.string.alarm_never);
                break;
            case "1":
                repetion_tv.setText(R.string.alarm_oneday);
                break;
            case "2":
                repetion_tv.setText(R.string.alarm_everyday);
                break;
            case "3":
                // Only type "3" shows the weekday string, formatted by WeekParse.
                repetion_tv.setText(WeekParse.setWeekStr(context, Week));
                break;
        }
    }

    /**
     * 保存设置
     */
    private void saveAlarm() {
        String Time = time_tv.getText().toString().trim();
        String Week = this.Week;
        // In ADD mode this reads -1, but only the EDIT branch uses it.
        int selectPosition = intent.getIntExtra("selectPosition", -1);
        Log.i(MARK, "selectType=" + selectType + " Time=" + Time + " Week=" + Week);

        // A type and a time are both required; if either is empty a toast is shown and nothing is
        // sent.
        if (selectType.isEmpty() || Time.isEmpty()) {
            Toast.makeText(context, R.string.device_info_empty, Toast.LENGTH_SHORT).show();
        } else if ("3".equals(selectType) && Week == null) {
            Toast.makeText(context, R.string.device_info_empty, Toast.LENGTH_SHORT).show();
        } else {

            AlarmWatchesListModel alarmWatchesListModel = new AlarmWatchesListModel();
            alarmWatchesListModel.Time = Time;
            alarmWatchesListModel.Week = Week;
            alarmWatchesListModel.Type = selectType;
            // Refilling from the original list makes a repeated save start fresh; with 2 alarms,
            // ADD sends 3 each time, never 4.
            deleteAlarmWatchesListModelList.clear();
            deleteAlarmWatchesListModelList.addAll(alarmWatchesListModelList);
            if (mark == ADD) {
                // ADD appends the new alarm at the end of the copy.
                deleteAlarmWatchesListModelList.add(alarmWatchesListModel);
            } else if (mark == EDIT) {
                // In EDIT mode the entry is replaced in place, so the position and count of the
                // other alarms stay the same, and the alarm keeps its on/off state.
                alarmWatchesListModel.Switch = alarmWatchesListModelList.get(selectPosition).Switch;
                deleteAlarmWatchesListModelList.set(selectPosition, alarmWatchesListModel);
            }
            // The outcome comes back through the listener set in initListener.
            saveAlarmUtil.sendCommandToDevices(deleteAlarmWatchesListModelList);

        }




    }

    /**
     * 删除提示
     */
    public void showDialog() {
        String message = context.getResources().getString(R.string.OrderSet_Alarm_watch_setting_delectTips);
        DialogUtil dialogUtil = new DialogUtil().showDialog(context, R.layout.dialog_bind_device, message, null);
        dialogUtil.setOnClickListener(new DialogUtil.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirmation the entry at selectPosition is removed from a fresh copy, and
                // the shortened list is sent.
                deleteAlarmWatchesListModelList.clear();
                deleteAlarmWatchesListModelList.addAll(alarmWatchesListModelList);
                deleteAlarmWatchesListModelList.remove(selectPosition);
                saveAlarmUtil.sendCommandToDevices(deleteAlarmWatchesListModelList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode and data are checked, not resultCode; a close without result data
        // changes nothing.
        if (requestCode == REQUESTWEEK && data != null) {
            selectType = data.getStringExtra("type");
            // The result uses the lower-case key "week", while the request sent "Week".
            Week = data.getStringExtra("week");
            setSelectType(selectType);
            Log.i(AlarmActivity.MARK, "back week=" + Week + "  selectType=" + selectType);

        }
    }
}
