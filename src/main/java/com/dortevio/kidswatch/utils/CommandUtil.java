/*
 * Sends a command code with parameters to the currently selected device and reports the outcome as
 * a toast and, if a listener is set, as a boolean. The constructor copies the user ID, device ID,
 * device model and token from shared preferences into one request object. Every call reuses that
 * object, changing only Params and CmdCode. Register the listener before the server replies, since
 * it is read inside the callbacks.
 */
package com.dortevio.kidswatch.utils;

import android.content.Context;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;

import okhttp3.Call;

public class CommandUtil {

    private final ProgressView progressView;
    /**
     * Built once per instance, so a device selected later in preferences is only picked up by a
     * new CommandUtil.
     */
    private final SendCommandModel sendCommandModel;
    private Context context;
    private final SharedPref globalVariablesp;

    /**
     * Outcome of the most recent response, set just before the listener is told.
     */
    private boolean sendCommandState;
    private OnSendCommandStateFinishListener onSendCommandStateFinishListener;

    public CommandUtil(Context con) {
        context = con;
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        sendCommandModel = new SendCommandModel();
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        // Missing IDs become -1 and missing strings become empty, and the request is sent with
        // these values as they are.
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
    }

    /**
     * Asynchronous: the toast and listener call happen in the callback. Two calls in a row share
     * sendCommandModel, so the second overwrites the first one's Params and CmdCode.
     */
    public void sendCommandToDevices(String paramsStr, String cmdCode) {
        sendCommandModel.Params = paramsStr;
        sendCommandModel.CmdCode = cmdCode;

        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // A network failure reports false to the listener, the same as a rejected command.
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                if (onSendCommandStateFinishListener != null) {
                    onSendCommandStateFinishListener.onSendCommandState(false);
                }
            }

            @Override
            public void onResponse(StateModel response, int id) {
                int state = response.State;
                // Both State_0 and State_1803 count as success and report true, each with its own
                // toast; every other state reports false. For example, a State_1800 reply shows
                // the State_1800 message and then calls the listener with false.
                if (state == Constant.State_0 || state == Constant.State_1803) {
                    if (state == Constant.State_0) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_LONG).show();
                    } else if (state == Constant.State_1803) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1803), Toast.LENGTH_SHORT).show();
                    }
                    sendCommandState = true;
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
                    sendCommandState = false;
                }
                // The listener is optional; with none set, only the toast is shown.
                if (onSendCommandStateFinishListener != null) {
                    onSendCommandStateFinishListener.onSendCommandState(sendCommandState);
                }
            }

        });
    }


    public void setOnSendCommandStateFinishListener(OnSendCommandStateFinishListener onSendCommandStateFinishListener) {
        this.onSendCommandStateFinishListener = onSendCommandStateFinishListener;
    }

    /**
     * Receives true when the server accepted the command, and false on network failure or any
     * other state.
     */
    public interface OnSendCommandStateFinishListener {
        public void onSendCommandState(boolean sendCommandState);
    }
}
