/*
 * Edits a timed on/off setting for the watch: an enable check box plus a start time and an end
 * time, all sent as one parameter "flag,start,end" under Constant.CMD_TIME_SWITCHER_CODE. initData
 * splits the stored string to fill the views and the mRecord fields. Any change, either a tap on
 * the box or a time picked in DateTimePickDialogUtil, rebuilds the parameter with combineParam and
 * sends it at once through sendCommand. A zero reply state copies the current views into the
 * mRecord fields; a network error or any other state calls seFailure to put the views back to
 * those fields.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class TimingSwitcherActivity extends XActivity {
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.time_switcher_checkBox)
    CheckBox mSwitchFlag;
    @BindView(R.id.time_switcher_st_tv)
    TextView mStartTime;
    @BindView(R.id.time_switcher_et_tv)
    TextView mEndTime;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;

    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * Holds the most recently created picker, so that onViewClicked can attach the selection
     * listener after choosing which time to edit.
     */
    private DateTimePickDialogUtil dateTimePickDialogUtil;
    // last values confirmed by the server, restored when a command fails
    private String mRecordCb, mRecordSt, mRecordEt;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.timeswitcher_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // in initData and seFailure do not send commands.
        mSwitchFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so the parameter carries
                // the new state.
                boolean flag = mSwitchFlag.isChecked();
                mSwitchFlag.setChecked(flag);
                String param = combineParam();
                sendCommand(Constant.CMD_TIME_SWITCHER_CODE, param);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The stored value is expected as three comma-separated parts; for example "1,A,B" gives
        // the flag "1", the start "A" and the end "B".
        String strCmdValue = globalVariablesp.getString(Constant.CMD_TIME_SWITCHER_CODE + "CmdValue", "");

        if (!TextUtils.isEmpty(strCmdValue)) {

            String[] data = strCmdValue.split(",");

            // With fewer than three parts, or no stored value at all, the views keep their layout
            // text and the mRecord fields stay null.
            if (data != null && data.length >= 3) {

                int v = 0;

                try {
                    // A flag that is not a number leaves v at 0, so the box is unticked, while
                    // mRecordCb still keeps the raw text.
                    v = Integer.parseInt(data[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSwitchFlag.setChecked(v == 1);
                mStartTime.setText(data[1]);
                mEndTime.setText(data[2]);
                mRecordCb = data[0];
                mRecordSt = data[1];
                mRecordEt = data[2];
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timing_switcher;
    }

    @OnClick({R.id.lt_main_title_left, R.id.time_switcher_st_tv, R.id.time_switcher_et_tv})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.time_switcher_st_tv:
                // The picker starts from the current text, or from the hint when the text is
                // empty.
                dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TextUtils.isEmpty(mStartTime.getText()) ? mStartTime.getHint().toString() : mStartTime.getText().toString(), 1);
                break;
            case R.id.time_switcher_et_tv:
                dateTimePickDialogUtil = new DateTimePickDialogUtil(context, TextUtils.isEmpty(mEndTime.getText()) ? mEndTime.getHint().toString() : mEndTime.getText().toString(), 1);
                break;
            default:
                break;
        }

        // The anonymous listener captures view, so after a pick it knows which of the two text
        // views to update. It then sends the whole parameter straight away.
        if (this.dateTimePickDialogUtil != null) {
            dateTimePickDialogUtil.setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
                @Override
                public void onDateTimeSelectListener(String DateTimeString,int type) {
                    if (view.getId() == R.id.time_switcher_st_tv) {
                        mStartTime.setText(DateTimeString);
                    } else if (view.getId() == R.id.time_switcher_et_tv) {
                        mEndTime.setText(DateTimeString);
                    }
                    String param = combineParam();
                    sendCommand(Constant.CMD_TIME_SWITCHER_CODE, param);
                }
            });
        }
    }

    /**
     * For example, a ticked box with start "A" and end "B" gives "1,A,B", the same layout that
     * initData splits.
     */
    private String combineParam() {
        StringBuffer sb = new StringBuffer();
        sb.append(mSwitchFlag.isChecked() ? 1 : 0);
        sb.append(",");
        sb.append(mStartTime.getText().toString());
        sb.append(",");
        sb.append(mEndTime.getText().toString());
        return sb.toString();
    }


    private void sendCommand(String cmdcode, String param) {
        progressView.show();
        // A new request is built for each send, filled from the stored device, user and token
        // values, with -1 or "" when any of them is missing.
        SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = cmdcode;
        sendCommandModel.Params = param;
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
            public void onResponse(StateModel response, int id) {
                // On success the values now shown become the new rollback point. Every other
                // branch restores the previous rollback point.
                if (response.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    mRecordCb = mSwitchFlag.isChecked() ? "1" : "0";
                    mRecordSt = mStartTime.getText().toString();
                    mRecordEt = mEndTime.getText().toString();
                } else if (response.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (response.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (response.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    seFailure();
                }
                // The progress view is hidden after the toast in every branch; try/catch keeps an
                // exception there from escaping the callback.
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void seFailure() {
        // The flag defaults to unticked when mRecordCb is null or is neither "1" nor "0". If
        // nothing was ever loaded, the null start and end records leave both time views empty.
        boolean flag = false;
        if ("1".equals(mRecordCb)) {
            flag = true;
        } else if ("0".equals(mRecordCb)) {
            flag = false;
        }

        mSwitchFlag.setChecked(flag);
        mStartTime.setText(mRecordSt);
        mEndTime.setText(mRecordEt);
    }
}
