/*
 * Lets the user switch the watch between a 24-hour and a 12-hour time display, using two check
 * boxes that behave as a pair where exactly one is ticked. init loads the last confirmed choice
 * from SharedPref, and initData ticks the matching box. When the user ticks a box, its listener
 * fills the shared request with command 4011 and sends "0" for 24-hour or "1" for 12-hour. A zero
 * reply state stores the new value; a network error or any other state makes seFailure re-read the
 * stored value and reset the boxes to it.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class TimeSetActivity extends XActivity {
    @BindView(R.id.time_12_cb)
    CheckBox time_12_cb;
    @BindView(R.id.time_24_cb)
    CheckBox time_24_cb;
    @BindView(R.id.time_proofread_rl)
    RelativeLayout time_proofread_rl;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    /**
     * One request object is reused for every send, and each listener overwrites all of its fields
     * just before sending.
     */
    private SendCommandModel sendCommandModel;
    /**
     * "0" stands for the 24-hour box and "1" for the 12-hour box; it starts as "0" until init
     * reads the stored value.
     */
    private String value = "0";
    // false while the check boxes are changed from code, so the listeners ignore it
    private boolean isUserTouch = true;
    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        sendCommandModel = new SendCommandModel();
        // The key is built in two steps: the string stored under "CmdCode", then "CmdValue"
        // appended to it. For example, a stored "4011" gives the key "4011CmdValue". seFailure and
        // onResponse build the same key, so all three places must change together.
        value = globalVariablesp.getString(globalVariablesp.getString("CmdCode","")+"CmdValue", "0");
        Log.i("timeset","value="+value);
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.time_set_set));
    }

    @Override
    public void initListener() {
        super.initListener();
        time_24_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(isUserTouch){
                    // The 12-hour box is cleared while isUserTouch is false, so its listener skips
                    // the block and does not send a second command. The -1 and "" defaults reach
                    // the server if those preferences were never stored.
                    if(b){
                        value="0";
                        isUserTouch=false;
                        time_12_cb.setChecked(false);
                        isUserTouch=true;
                        progressView.show();
                        sendCommandModel.DeviceId=globalVariablesp.getInt("DeviceID", -1);
                        sendCommandModel.DeviceModel=globalVariablesp.getString("TypeValue", "");
                        sendCommandModel.UserId=globalVariablesp.getInt("UserID", -1);
                        sendCommandModel.Token=globalVariablesp.getString("Access_Token", "");
                        sendCommandModel.CmdCode="4011";
                        sendCommandModel.Params=value;
                        SendCommand();
                    }else {
                        value="0";
                        isUserTouch=false;
                        time_24_cb.setChecked(true);
                        isUserTouch=true;
                    }
                }
                Log.i("TimeSetActivity","isUserTouch24="+isUserTouch+",value="+value+",b="+b);
            }
        });
        time_12_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(isUserTouch){
                    // This mirrors the 24-hour listener, but value becomes "1" and the other box
                    // is cleared.
                    if(b){
                        value="1";
                        isUserTouch=false;
                        time_24_cb.setChecked(false);
                        isUserTouch=true;
                        progressView.show();
                        sendCommandModel.DeviceId=globalVariablesp.getInt("DeviceID", -1);
                        sendCommandModel.DeviceModel=globalVariablesp.getString("TypeValue", "");
                        sendCommandModel.UserId=globalVariablesp.getInt("UserID", -1);
                        sendCommandModel.Token=globalVariablesp.getString("Access_Token", "");
                        sendCommandModel.CmdCode="4011";
                        sendCommandModel.Params=value;
                        SendCommand();
                    }else {
                        value="1";
                        isUserTouch=false;
                        time_12_cb.setChecked(true);
                        isUserTouch=true;
                    }
                }
                Log.i("TimeSetActivity","isUserTouch12="+isUserTouch+",value="+value+",b="+b);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on value having been loaded in init. A stored value other than "0" or "1" leaves
        // both boxes as the layout defines them.
        if("0".equals(value)){
            isUserTouch=false;
            time_24_cb.setChecked(true);
            time_12_cb.setChecked(false);
            isUserTouch=true;
        }else if("1".equals(value)){
            isUserTouch=false;
            time_12_cb.setChecked(true);
            time_24_cb.setChecked(false);
            isUserTouch=true;
        }
    }
    /**
     * The value is read again from storage rather than from the field, because the field already
     * holds the choice the server did not confirm. The stored value only changes after a zero
     * reply state.
     */
    private void seFailure() {
        if ("0".equals(globalVariablesp.getString(globalVariablesp.getString("CmdCode","")+"CmdValue", "0"))) {
            isUserTouch=false;
            time_24_cb.setChecked(true);
            time_12_cb.setChecked(false);
            isUserTouch=true;
        } else if ("1".equals(globalVariablesp.getString(globalVariablesp.getString("CmdCode","")+"CmdValue", "0"))) {
            isUserTouch=false;
            time_12_cb.setChecked(true);
            time_24_cb.setChecked(false);
            isUserTouch=true;
        }
    }
    private void SendCommand() {
        // Each outcome hides the progress view, because it was shown before the send. The hide is
        // wrapped in try/catch so that an exception there cannot skip the toast or the rollback.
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
                // Only State_0 stores value. The three listed error states each show their own
                // message, and every other state shows a general failure message; all of these
                // restore the boxes.
                if (response.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    globalVariablesp.putString(globalVariablesp.getString("CmdCode","")+"CmdValue", value);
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
        return R.layout.activity_time_set;
    }

    @OnClick({R.id.lt_main_title_left, R.id.lt_main_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            // A tap on the title is bound but does nothing.
            case R.id.lt_main_title:
                break;
        }
    }


}
