/*
 * Encodes a list of alarms into a single comma-separated parameter string and sends it as a device
 * command through NetApi.sendCommand. The device, model, token and user ids are read from
 * SharedPref once, in the constructor; the command code is read at each send. A progress view
 * stays up until either callback runs. When the server accepts the command, the string is cached
 * in SharedPref. The result is then reported as a boolean to an optional OnSwitchFinishListener.
 */
package com.dortevio.kidswatch.utils;

import android.content.Context;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.AlarmWatchesListModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;

import java.util.List;

import okhttp3.Call;

/**
 * Description: 保存闹钟功能，发送到后台
 */
public class SaveAlarmUtil {
    private Context context;
    private SharedPref globalVariablesp;
    private boolean sendCommandState = false;
    private String paramsStr;
    private SendCommandModel sendCommandModel;
    private List<AlarmWatchesListModel> alarmWatchesListModelList;
    private OnSwitchFinishListener onSwitchFinishListener;

    private ProgressView progressView;

    public SaveAlarmUtil(Context context) {
        this.context = context;
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);

        sendCommandModel = new SendCommandModel();
        // Read once here with defaults of -1 and ""; later changes to these preferences are not
        // seen by this instance.
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
    }


    public void sendCommandToDevices(List<AlarmWatchesListModel> alarmWatchesListModelList){
        this.alarmWatchesListModelList = alarmWatchesListModelList;

        // Reset on every call because the field is reused between sends.
        paramsStr = "";
        for (int i = 0; i < alarmWatchesListModelList.size(); i++) {
            if (!paramsStr.isEmpty()) {
                paramsStr += ",";
            }
            // Each alarm becomes "Time-Switch-Type", and alarms are joined by commas.
            paramsStr += alarmWatchesListModelList.get(i).Time;
            paramsStr += "-" + alarmWatchesListModelList.get(i).Switch;//闹钟开关
            paramsStr += "-" + alarmWatchesListModelList.get(i).Type;//闹钟类型
            // Type "3" also appends the week string with its seventh character moved to the front,
            // for example "ABCDEFG" becomes "GABCDEF"; Week must have at least seven characters.
            if (alarmWatchesListModelList.get(i).Type.equals("3")) {
                paramsStr += "-" + alarmWatchesListModelList.get(i).Week.substring(6, 7) +  alarmWatchesListModelList.get(i).Week.substring(0, 6);
            }
        }

        // Pads the string to three comma-separated slots: no alarms gives ",,", one alarm "a"
        // gives "a,,", two give "a,b,", and three or more are left as they are.
        switch (alarmWatchesListModelList.size()) {
            case 0:
                paramsStr = ",,";
                break;
            case 1:
                paramsStr += ",,";
                break;
            case 2:
                paramsStr += ",";
                break;
            default:
                break;
        }

        sendCommandModel.Params = paramsStr;
        // Read at send time; the same value later forms the cache key on success.
        sendCommandModel.CmdCode = globalVariablesp.getString("CmdCode", "");

        progressView.show();
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();

                if (onSwitchFinishListener != null) {
                    onSwitchFinishListener.onSwitchClick(false);
                }
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                // States 0 and 1803 both count as success; 1800, 1801, 1802 and any other state
                // show a message and leave the result false.
                int state = response.State;
                sendCommandState = false;
                if (state == Constant.State_0 || state == Constant.State_1803) {
                    if (state == Constant.State_0) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_LONG).show();
                    } else if (state == Constant.State_1803) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1803), Toast.LENGTH_SHORT).show();
                    }
                    // Reset to false at the start of each response, so only this send's outcome
                    // is reported.
                    sendCommandState = true;
                    // Caches the sent string under the command code plus "CmdValue"; for example,
                    // a CmdCode of "X" uses the key "XCmdValue".
                    globalVariablesp.putString(globalVariablesp.getString("CmdCode", "") + "CmdValue", paramsStr);
                } else if (state == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                } else if (state == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                } else if (state == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                }

                if (onSwitchFinishListener != null) {
                    // Receives the flag set in this response, true only for states 0 and 1803.
                    onSwitchFinishListener.onSwitchClick(sendCommandState);
                }
            }
        });

    }

    /**
     * 创建OnSwitchFinishListener接口
     */
    public interface OnSwitchFinishListener {
        void onSwitchClick(boolean sendCommandState);
    }

    /**
     * 设置SwitchFinishListener
     */
    public void setOnSwitchFinishListener(OnSwitchFinishListener onSwitchFinishListener) {
        this.onSwitchFinishListener = onSwitchFinishListener;
    }


}
