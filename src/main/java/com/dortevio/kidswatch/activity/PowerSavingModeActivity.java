/*
 * Shows one checkbox that mirrors and changes a watch setting sent under command code "5010". On
 * each resume, and on each GetDeviceListEvent, it fetches the device's command list and sets the
 * box from the stored value. A user tap sends "1" or "0" through NetApi.sendCommand. The field
 * cmdValue holds the last value the server accepted, and seFailure puts the box back to it when a
 * send fails. The isUserTouch flag is cleared around every programmatic setChecked, so only real
 * taps reach the network.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerSavingModeActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    @BindView(R.id.rcs_checkBox)
    CheckBox mRcs_checkBox;

    /**
     * Preferences holding the logged-in user's and the selected device's ids, token and model;
     * requests read them again each time they are sent.
     */
    private SharedPref globalVariablesp;//设备信息
    private CommandListRequestModel commandListRequestModel;
    /*****各command属性*****/
    private boolean isUserTouch = true;
    private List<CommandListModel.ItemsBean> commandList = null;
    /**
     * Last value accepted by the server, "0" or "1". It starts as "0", so a failed send before any
     * list arrives restores the box to unchecked.
     */
    private String cmdValue = "0";//节能模式默认关闭
    private SendCommandModel sendCommandModel;
    private ProgressView progressView;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        /*****各command属性*****/
        commandListRequestModel = new CommandListRequestModel();
        // When no device or token has been stored yet, these defaults are -1 and the empty string,
        // and they are sent as they are.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel = new SendCommandModel();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.powersavingmode_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        super.initListener();
        ltMainTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRcs_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Programmatic setChecked calls also arrive here; skipping them while the flag is
                // false stops a network send on every sync.
                if (isUserTouch) {
                    if (isChecked) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }
                    // Ids, model and token are read again on every tap, so a device switched
                    // elsewhere is the one that receives the command.
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    sendCommandModel.CmdCode = "5010";//节能模式command code
                    // Both callbacks of SendCommand hide this progress view again.
                    progressView.show();
                    SendCommand();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_saving_mode;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetDeviceListEvent event) {
        // The event means the device list changed, so the request's device id and token are
        // refreshed before fetching again.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        getCommandList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume keeps the box in step with changes made while the screen
        // was in the background.
        getCommandList();
    }

    private void getCommandList() {
        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CommandListModel response, int id) {
                // Any state other than State_0 leaves both the box and commandList unchanged and
                // shows no message.
                if (response.State == Constant.State_0) {
                    commandList = response.Items;
                    upDateToggleState();
                }
            }
        });
    }


    private void upDateToggleState() {
        // A null list counts as empty, so the loop runs zero times.
        int commandListNum = 0;
        if (commandList == null) {
            commandListNum = 0;
        } else {
            commandListNum = commandList.size();
        }
        for (int i = 0; i < commandListNum; i++) {
            if (commandList.get(i).Code.equals("5010")) {//节能模式
                // An empty CmdValue keeps the previous cmdValue, so the box shows the last known
                // state instead of resetting.
                if (!TextUtils.isEmpty(commandList.get(i).CmdValue)) {
                    cmdValue = commandList.get(i).CmdValue;
                }
                isUserTouch = false;
                // Values other than "0" and "1" leave the box as it is.
                if ("0".equals(cmdValue)) {
                    mRcs_checkBox.setChecked(false);
                } else if ("1".equals(cmdValue)) {
                    mRcs_checkBox.setChecked(true);
                }
                isUserTouch = true;
            }
        }
    }

    private void SendCommand() {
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
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    // Only a success moves cmdValue forward. For example, with cmdValue "0" a tap
                    // sends "1": success sets cmdValue to "1", while a State_1800 reply calls
                    // seFailure and unchecks the box again.
                    if ("5010".equals(sendCommandModel.CmdCode)) {
                        cmdValue = sendCommandModel.Params;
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

    /*****指令发送失败需要将界面恢复原值*****/
    private void seFailure() {
        // The box is restored with isUserTouch false, so the rollback does not send the command
        // again.
        if ("5010".equals(sendCommandModel.CmdCode)) {
            isUserTouch = false;
            if ("0".equals(cmdValue)) {
                mRcs_checkBox.setChecked(false);
            } else if ("1".equals(cmdValue)) {
                mRcs_checkBox.setChecked(true);
            }
            isUserTouch = true;
        }
    }
}
