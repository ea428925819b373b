/*
 * Lists the watch's alarms, parsed from a command string cached in SharedPref, and lets the user
 * toggle, edit or add them. initData runs again in onResume, so the cached string is re-read and
 * the adapter refreshed each time the screen comes back. Tapping an item opens AlarmActivity in
 * edit mode with the whole list and its position; the title image opens it in add mode unless
 * three alarms already exist. A switch toggle changes the model in place and sends the whole list
 * through SaveAlarmUtil; a false result is reported to the adapter.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.AlarmListAdapter;
import com.dortevio.kidswatch.model.AlarmWatchesListModel;
import com.dortevio.kidswatch.utils.SaveAlarmUtil;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟
 */
public class AlarmClockActivity extends XActivity {
    public static final String Mark = "AlarmClockActivity";
    private static final String TAG = AlarmClockActivity.Mark;
    @BindView(R.id.lt_main_title_left)
    TextView lt_main_title_left;
    @BindView(R.id.lt_main_title)
    TextView lt_main_title;
    @BindView(R.id.lt_main_title_right_Img)
    ImageView lt_main_title_right_Img;
    @BindView(R.id.recyclerView)
    ListView recyclerView;

    @BindView(R.id.alarm_empty_ll)
    LinearLayout alarmEmptyLl;
    private SharedPref globalVariablesp;
    private SaveAlarmUtil saveAlarmUtil;
    private int selectPosition;
    private List<AlarmWatchesListModel> alarmWatchesListModelList;
    private AlarmListAdapter alarmListAdapter;

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        saveAlarmUtil = new SaveAlarmUtil(context);
        // Created once and cleared and refilled by each initData call, so the adapter works from
        // the same list object.
        alarmWatchesListModelList = new ArrayList<>();

    }

    @Override
    public void initView() {
        lt_main_title_left.setVisibility(View.VISIBLE);
        lt_main_title.setVisibility(View.VISIBLE);
        lt_main_title.setText(context.getResources().getString(R.string.alarm_clock_clock));
        lt_main_title_right_Img.setVisibility(View.VISIBLE);
        lt_main_title_right_Img.setImageResource(R.drawable.fence_add);

        alarmListAdapter = new AlarmListAdapter(context,alarmWatchesListModelList);
        recyclerView.setAdapter(alarmListAdapter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        alarmWatchesListModelList.clear();
        // The key is the stored "CmdCode" value followed by "CmdValue"; a CmdCode of "A" reads key
        // "ACmdValue".
        String cmdValue = globalVariablesp.getString(globalVariablesp.getString("CmdCode", "") + "CmdValue", "");
        if (!cmdValue.isEmpty()) {
            try {
                //分割 选择出原数据
                String[] numberStr = cmdValue.split(",");
                Log.i("data", "numberStr=" + numberStr.length + "  str=" + cmdValue);

                for (int i = 0; i < numberStr.length; i++) {
                    //new一个对象 来容纳 加到ArrayList里面去
                    AlarmWatchesListModel alarmWatchesListModel = new AlarmWatchesListModel();
                    //如果不是最后的哪一个分割出来的空字符串   里面是每条具体的值
                    if (!numberStr[i].equals("")) {
                        //再分割出所有具体值   因为要判断Type的类型   首先找到具体是什么   然后再取到相应的Week值
                        String[] contentStr = numberStr[i].split("-");
                        alarmWatchesListModel.Time = contentStr[0];
                        alarmWatchesListModel.Switch = contentStr[1];
                        alarmWatchesListModel.Type = contentStr[2];
                        //判断哪种类型闹钟的
                        if (alarmWatchesListModel.Type.equals("3")) {
                            String currentWeek = "";
                            // Rotates the weekday string left by one, moving its first character
                            // to the end: "1234567" becomes "2345671".
                            for (int j = 1; j < contentStr[3].length(); j++) {
                                currentWeek += contentStr[3].substring(j, j + 1);  //第一个值做为最后一个
                            }
                            currentWeek += contentStr[3].substring(0, 1);
                            alarmWatchesListModel.Week = currentWeek;  //把数据加入到对象里面去
                        }

                    }
                    Log.i("getData", alarmWatchesListModel.toString());
                    // An empty piece still adds a model, with its fields left unset.
                    alarmWatchesListModelList.add(alarmWatchesListModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The empty-state view is shown only when no entry was parsed.
        if (alarmWatchesListModelList.size()==0){
            alarmEmptyLl.setVisibility(View.VISIBLE);

        }else {
            alarmEmptyLl.setVisibility(View.GONE);
        }
        Log.i(TAG, "getData=" + alarmWatchesListModelList.size());
        alarmListAdapter.updateListView(alarmWatchesListModelList);


    }

    @Override
    public void initListener() {

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition=position;
                Intent intent=new Intent();
                // Key "AlarmActivity" is AlarmActivity.MARK, and 1 is its EDIT mode.
                intent.putExtra("AlarmActivity",1);
                intent.putExtra("selectPosition", selectPosition);
                intent.putExtra("AlarmModel", (Serializable)alarmWatchesListModelList);
                intent.setClass(context,AlarmActivity.class);
                startActivity(intent);
            }
        });
        alarmListAdapter.setOnSwitchClickListener(new AlarmListAdapter.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int position, String newSwitchValue) {
                // The model is changed in place before the whole list is sent, so the toggle is
                // part of the list the device receives.
                alarmWatchesListModelList.get(position).Switch=newSwitchValue;
                saveAlarmUtil.sendCommandToDevices(alarmWatchesListModelList);
            }
        });
        saveAlarmUtil .setOnSwitchFinishListener(new SaveAlarmUtil.OnSwitchFinishListener() {
            @Override
            public void onSwitchClick(boolean state) {
                if(!state){//开关设置失败
                    // Only a failure is passed to the adapter; a success needs no action here.
                    alarmListAdapter.setFailure();

                }

            }
        });
    }

    /**
     * 增加闹钟
     */
    private void addAlarm(){
        // At most three alarms; with three, a toast is shown and AlarmActivity is not opened.
        if (alarmWatchesListModelList.size() >= 3) {
            Toast.makeText(context, context.getResources().getString(R.string.OrderSet_Alarm_0057_CountTips), Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent();
            // 0 is AlarmActivity's ADD mode.
            intent.putExtra("AlarmActivity", 0);
            intent.setClass(context, AlarmActivity.class);
            intent.putExtra("AlarmModel",(Serializable) alarmWatchesListModelList);
            startActivity(intent);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_clock;
    }

    @OnClick({R.id.lt_main_title_left, R.id.lt_main_title_right_Img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.lt_main_title_right_Img:
                addAlarm();

                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cached alarms whenever the screen resumes, for example after returning from
        // AlarmActivity.
        initData(null);
    }
}
