/*
 * Lets the user pick one option in each of two groups of an always-expanded list, then sends that
 * choice to the watch as a command. mData holds one row of 0/1 flags per group, and the single 1
 * in a row marks the selected child. init fills mData from the comma-separated voicesetparam
 * preference, while mWathValue and mWatchOnOffValue remember the last confirmed choice. A child
 * click moves the 1 at once, and processClickEvent builds command 4009 or 5003 and sends it. On
 * success proCommandSuccess records the new choice; on any failure setFailure rebuilds mData from
 * the two remembered values.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.VoiceSetAdapter;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

/**
 * Description:语音设置
 */
public class VoiceSetActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.void_expand_list)
    ExpandableListView mExpandableListView;

    /**
     * Child index (0 to 3) of the last confirmed choice in group 0; this is not the parameter sent
     * to the watch. Defaults to 1.
     */
    private int mWathValue = 1;
    /**
     * Child index of the last confirmed choice in group 1, which is also the parameter sent for it
     * (0 or 1). Defaults to 1.
     */
    private int mWatchOnOffValue = 1;
    private boolean isUserTouch = true;
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * Reused for every send; when the reply arrives, proCommandSuccess reads CmdCode and Params
     * back from this same object.
     */
    private SendCommandModel sendCommandModel;
    private VoiceSetAdapter mVoiceSetAdapter = null;
    /**
     * Selection flags as mData[group][child]; the adapter draws from this array, and a 1 marks the
     * chosen child.
     */
    private int[][] mData = null;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        sendCommandModel = new SendCommandModel();
        String[] parentData = getResources().getStringArray(R.array.voice_parent_datalist);
        String[] watchData = getResources().getStringArray(R.array.voice_watch_datalist);
        String[] watchOnOffData = getResources().getStringArray(R.array.voice_watch_onoff_datalist);
        // Only rows 0 and 1 are allocated, so the parent array needs at least two entries, and any
        // rows beyond the second stay null.
        mData = new int[parentData.length][];
        mData[0] = new int[watchData.length];
        mData[1] = new int[watchOnOffData.length];
        for (int i = 0; i < mData.length; i++) {
            for (int j = 0; j < mData[i].length; j++) {
                mData[i][j] = 0;
            }
        }
        // Each comma-separated entry is a key and an integer separated by a space, and the integer
        // is taken from index 1. For example, "watchonoff 0" selects mData[1][0] and sets
        // mWatchOnOffValue to 0. An entry without a space, or with a non-integer value, throws
        // here.
        String str = globalVariablesp.getString("voicesetparam", "");
        if (!TextUtils.isEmpty(str)) {
            String[] list = str.split(",");
            if (list != null) {
                for (String strTemp : list) {
                    int val = Integer.parseInt(strTemp.split(" ")[1]);
                    // Any entry whose text contains watchonoff is treated as the on/off setting;
                    // every other entry is read as the group 0 setting.
                    if (strTemp.contains("watchonoff")) {
                        if (val == 0) {
                            mData[1][0] = 1;
                            mWatchOnOffValue = 0;
                        } else {
                            mData[1][1] = 1;
                            mWatchOnOffValue = 1;
                        }
                    } else {
                        // Maps the stored parameter to a child index: 1 to 0, 3 to 1, 2 to 2 and 4
                        // to 3. This is the inverse of the switch in processClickEvent. Any other
                        // value leaves group 0 unselected and keeps the default mWathValue.
                        if (val == 1) {
                            mData[0][0] = 1;
                            mWathValue = 0;
                        } else if (val == 2) {
                            mData[0][2] = 1;
                            mWathValue = 2;
                        } else if (val == 3) {
                            mData[0][1] = 1;
                            mWathValue = 1;
                        } else if (val == 4) {
                            mData[0][3] = 1;
                            mWathValue = 3;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.voice_set_set));
        mVoiceSetAdapter = new VoiceSetAdapter(this, mData);
        mExpandableListView.setAdapter(mVoiceSetAdapter);
        // Before any group is expanded, getCount counts only group rows, so this loop expands
        // every group.
        int size = mExpandableListView.getCount();
        for (int i = 0; i < size; i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //回调接口，主要用来监听点击某组的事件
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Consuming every group click keeps the groups from collapsing.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //防止点击父项被关闭
                return true;
            }
        });
        //回调接口，主要用来监听点击子选项的事件
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            /**
             * 点击子项的监听
             * @param parent 子项所在的列表
             * @param v 点击的子项
             * @param groupPosition 组
             * @param childPosition 子项
             * @param id 子项的行id
             */
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clears the whole row and then marks the clicked child, so each group keeps a
                // single selection. The list is redrawn before the watch replies, and setFailure
                // undoes the change if the command fails.
                for (int i = 0; i < mData[groupPosition].length; i++) {
                    mData[groupPosition][i] = 0;
                }
                mData[groupPosition][childPosition] = 1;
                mVoiceSetAdapter.notifyDataSetChanged();
                //处理点击监听事件
                processClickEvent(groupPosition, childPosition);
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    //处理点击监听事件
    private void processClickEvent(int groupPosition, int childPosition) {
        // Device and user details are read fresh from preferences on every click.
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        if (mData[groupPosition][childPosition] == 1) {
            progressView.show();
            if (groupPosition == 0) {
                sendCommandModel.CmdCode = "4009";
                // Maps the child index to the parameter for 4009: 0 to "1", 1 to "3", 2 to "2" and
                // 3 to "4". A child index outside 0 to 3 leaves Params as it was from the previous
                // send.
                switch (childPosition) {
                    case 0:
                        sendCommandModel.Params = "1";
                        break;
                    case 1:
                        sendCommandModel.Params = "3";
                        break;
                    case 2:
                        sendCommandModel.Params = "2";
                        break;
                    case 3:
                        sendCommandModel.Params = "4";
                        break;
                }
            } else {
                // Group 1 sends 5003 with "0" for the first child and "1" for any other child.
                sendCommandModel.CmdCode = "5003";
                if (childPosition == 0) {
                    sendCommandModel.Params = "0";
                } else {
                    sendCommandModel.Params = "1";
                }
            }
            SendCommand();
        }
    }

    /**
     * Rebuilds every row from the last confirmed values, undoing the click made before the reply.
     * For example, if mWathValue is 1 and the user taps child 3 and gets a 1801 reply, row 0
     * returns to {0,1,0,0}.
     */
    private void setFailure() {
        for (int i = 0; i < mData.length; i++) {
            for (int j = 0; j < mData[i].length; j++) {
                mData[i][j] = 0;
            }
        }
        switch (mWathValue) {
            case 0:
                mData[0][0] = 1;
                break;
            case 1:
                mData[0][1] = 1;
                break;
            case 2:
                mData[0][2] = 1;
                break;
            case 3:
                mData[0][3] = 1;
                break;
        }
        // Any value other than 0 selects the second on/off child.
        if (mWatchOnOffValue == 0) {
            mData[1][0] = 1;
        } else {
            mData[1][1] = 1;
        }
        mVoiceSetAdapter.notifyDataSetChanged();
    }

    private void SendCommand() {
        // Every outcome except State_0 calls setFailure, so only an accepted command keeps the new
        // selection on screen.
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    // Hiding is wrapped so that a failure here cannot stop the toast and rollback
                    // below.
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                setFailure();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    // The new choice is recorded before the progress view is hidden, so later
                    // failures roll back to this choice.
                    proCommandSuccess();
                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    setFailure();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    setFailure();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    setFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    setFailure();

                }
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void proCommandSuccess() {
        // Turns the sent parameter back into a child index for mWathValue; for example, Params "3"
        // gives 1. Any command other than 4009 is treated as the on/off setting, and any parameter
        // other than "0" stores 1.
        if (sendCommandModel.CmdCode.equals("4009")) {
            if (sendCommandModel.Params.equals("1")) {
                mWathValue = 0;
            } else if (sendCommandModel.Params.equals("2")) {
                mWathValue = 2;
            } else if (sendCommandModel.Params.equals("3")) {
                mWathValue = 1;
            } else if (sendCommandModel.Params.equals("4")) {
                mWathValue = 3;
            }
        } else {
            if (sendCommandModel.Params.equals("0")) {
                mWatchOnOffValue = 0;
            } else {
                mWatchOnOffValue = 1;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_set;
    }


    @OnClick(R.id.lt_main_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }
}
