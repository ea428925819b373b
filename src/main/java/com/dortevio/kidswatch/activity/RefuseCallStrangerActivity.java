/*
 * Keeps one checkbox in step with the device's command 4013 value on the server. On resume, and
 * whenever a GetDeviceListEvent arrives, getCommandList fetches the device's command list and
 * upDateToggleState sets the checkbox from the 4013 item's value. A user toggle sends command 4013
 * with Params "1" or "0". On success the sent value becomes the remembered value; on a failure
 * seFailure puts the checkbox back to it. isUserTouch is cleared around each programmatic
 * setChecked so those changes send no command.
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

public class RefuseCallStrangerActivity extends XActivity {

    /**
     * True except while the code itself calls setChecked, since setChecked fires the change
     * listener and would otherwise send a command.
     */
    private boolean isUserTouch = true;//开关变化是否来自用户触摸
    @BindView(R.id.rcs_checkBox)
    CheckBox mRcs_checkBox;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private CommandListRequestModel commandListRequestModel;
    /**
     * Last list from the server; stays null until the first successful fetch.
     */
    private List<CommandListModel.ItemsBean> commandList = null;
    private SendCommandModel sendCommandModel;

    /**
     * Last value known to be on the device for 4013, starting at "0"; it comes from the server
     * list or a confirmed send, and seFailure resets the checkbox to it.
     */
    private String cmdValue4013 = "0";


    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        commandListRequestModel = new CommandListRequestModel();
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID",-1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token","");

        sendCommandModel = new SendCommandModel();
    }

    @Override
    public void initView() {
        // Uses the plain title views rather than a toolbar; the left title item is the back
        // control wired in initListener.
        super.initView();
        ltMainTitle.setText(R.string.device_manage_Call_firewall);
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

        // Each user toggle sends 4013 at once, with Params "1" for checked and "0" for unchecked;
        // the checkbox already shows the new state before the server answers.
        mRcs_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isUserTouch) {
                    if (isChecked) {
                        sendCommandModel.Params = "1";
                    } else {
                        sendCommandModel.Params = "0";
                    }
                    // IDs and token are reread from preferences on every toggle, so the request
                    // targets whichever device is stored now.
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID",-1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue","");
                    sendCommandModel.UserId = globalVariablesp.getInt("UserID",-1);
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token","");
                    sendCommandModel.CmdCode = "4013";//拒绝所有未知号码来电
                    progressView.show();
                    SendCommand();
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_refuse_call_stranger;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetDeviceListEvent event) {
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID",-1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token","");
        getCommandList();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the checkbox follows the server after returning from
        // another screen.
        getCommandList();
    }
    /**
     * A failed call only shows a toast; a reply with a non-zero State is ignored and the checkbox
     * keeps its current state.
     */
    private void getCommandList(){
        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context,R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CommandListModel response, int id) {
                if(response.State == Constant.State_0)
                {
                    commandList = response.Items;
                    upDateToggleState();
                }
            }
        });
    }
    /**更新开关状态**/
    private void upDateToggleState() {
        // A null list counts as empty, so nothing changes. Every item with code 4013 is applied;
        // an empty CmdValue keeps the previous value, and a value other than "0" or "1" leaves the
        // checkbox as it is.
        int size = commandList == null ? 0 : commandList.size();

        for (int i = 0; i < size; i++) {
            if (commandList.get(i).Code.equals("4013")) {
                if (!TextUtils.isEmpty(commandList.get(i).CmdValue)) {
                    cmdValue4013 = commandList.get(i).CmdValue;
                }

                // Cleared around setChecked so the listener treats this change as not from the
                // user and sends nothing.
                isUserTouch = false;
                if ("0".equals(cmdValue4013)) {
                    mRcs_checkBox.setChecked(false);
                } else if ("1".equals(cmdValue4013)) {
                    mRcs_checkBox.setChecked(true);
                }
                isUserTouch = true;
            }
        }
    }

    /**
     * Sends whatever sendCommandModel holds, as filled by the checkbox listener; the caller shows
     * the progress view and this method's callbacks hide it.
     */
    private void SendCommand(){

        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Hiding is wrapped so an exception from it is only printed and the toast and
                // revert below still run.
                try {
                    progressView.hide();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                Toast.makeText(context,context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                // The request got no reply, so the checkbox goes back to the last confirmed value.
                seFailure();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();

                    if ("4013".equals(sendCommandModel.CmdCode)) {
                        // Success makes the sent value the confirmed one; after sending "1"
                        // successfully, a failed toggle to "0" puts the box back to checked.
                        cmdValue4013 = sendCommandModel.Params;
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Puts the checkbox back to cmdValue4013 with isUserTouch cleared, so the revert sends no
     * further command; it acts only when the last command sent was 4013.
     */
    private void seFailure(){

        if ("4013".equals(sendCommandModel.CmdCode)) {
            isUserTouch = false;
            if ("0".equals(cmdValue4013)) {
                mRcs_checkBox.setChecked(false);
            } else if ("1".equals(cmdValue4013)) {
                mRcs_checkBox.setChecked(true);
            }
            isUserTouch = true;
        }
    }
}
