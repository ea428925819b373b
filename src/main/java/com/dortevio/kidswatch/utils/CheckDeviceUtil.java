/*
 * Checks a scanned device serial number with the server. Depending on the state code returned, it
 * either opens the next binding screen or shows a toast. A second call binds a device to the
 * signed-in user. Both flows read the user ID and access token from the shared preferences
 * wrapper, and each shows a ProgressView during its network call. checkDevice hands its result to
 * saveCheckDeviceInfo or invokeChooseRelationshipActivity, which write the check result to
 * preferences and also pass the same values as Intent extras, so the next screen can read them
 * either way. The context must be an Activity, because the response handler casts it to one.
 */
package com.dortevio.kidswatch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.BindDeviceActivity;
import com.dortevio.kidswatch.activity.BindDeviceNewActivity;
import com.dortevio.kidswatch.activity.ChooseRelationshipActivity;
import com.dortevio.kidswatch.activity.ScanActivity;
import com.dortevio.kidswatch.model.AddDeviceAndUserGroupModel;
import com.dortevio.kidswatch.model.CheckDeviceModel;
import com.dortevio.kidswatch.model.CheckDeviceResultModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.view.ProgressView;

import okhttp3.Call;

public class CheckDeviceUtil {
    /**
     * Used for toasts, resources and starting screens; checkDevice's response handler casts it to
     * Activity.
     */
    private Context context;
    /**
     * Request body reused across calls. User ID and token are filled once in the constructor, and
     * each checkDevice call overwrites only SerialNumber, which the save methods later read back.
     */
    private CheckDeviceModel checkDeviceModel;
    private ProgressView progressView;
    private SharedPref globalVariablesp;

    /**
     * Leaves every field null, so checkDevice and addDevice need an instance built with the
     * Context constructor.
     */
    public CheckDeviceUtil() {
    }

    public CheckDeviceUtil(Context context) {
        this.context = context;
        globalVariablesp = SharedPref.getInstance(context);
        checkDeviceModel = new CheckDeviceModel();
        // User ID and token are read once here, so a later change to them is not seen by this
        // instance. A missing user ID becomes 0 here, while addDevice uses -1 for the same key.
        checkDeviceModel.UserId = globalVariablesp.getInt("UserID", 0);
        checkDeviceModel.Token = globalVariablesp.getString("Access_Token", "");
        progressView = new ProgressView(context);
    }

    /**
     * Sends resultString as the serial number to check. The result arrives asynchronously and
     * nothing is returned; the outcome is a started screen or a toast.
     */
    public void checkDevice(String resultString) {
        progressView.show();
        checkDeviceModel.SerialNumber = resultString;
        NetApi.checkDevice(checkDeviceModel, new JsonCallback<CheckDeviceResultModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                // Picks the toast from the stored DeviceModel preference; -1 (key absent) or any
                // negative value selects the first message.
                int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
                if (deviceModel < 0) {
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.app_NetworkError_New, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(CheckDeviceResultModel checkDeviceResultModel, int id) {
                // The Model in the response drives both the screen choice for State_0 and the
                // toast choice for State_1101.
                int deviceModel = checkDeviceResultModel.Model;
                // For State_0, a Model other than UrlKit.DEVICE_MODEL_VALUE goes to
                // ChooseRelationshipActivity with the firstbind flag, and an equal Model goes
                // through saveCheckDeviceInfo, which then picks BindDeviceActivity. State_1107
                // always goes through saveCheckDeviceInfo, so it can land on either screen but
                // never sets firstbind.
                if (checkDeviceResultModel.State == Constant.State_0) {
                    if (deviceModel != UrlKit.DEVICE_MODEL_VALUE) {
                        invokeChooseRelationshipActivity(checkDeviceResultModel);
                    } else {
                        saveCheckDeviceInfo(checkDeviceResultModel);
                    }
                } else if (checkDeviceResultModel.State == Constant.State_1107) {
                    saveCheckDeviceInfo(checkDeviceResultModel);
                } else if (checkDeviceResultModel.State == Constant.State_1101) {
                    // Unlike onFail, the negative-model test here uses the Model in the response,
                    // not the stored preference.
                    if (deviceModel < 0) {
                        Toast.makeText(context, context.getResources().getString(R.string.AddDevice_DeviceDoesNotExist), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.AddDevice_DeviceDoesNotExist_New), Toast.LENGTH_SHORT).show();
                    }
                } else if (checkDeviceResultModel.State == Constant.State_1102) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddDevice_DeviceRegistered), Toast.LENGTH_SHORT).show();
                } else if (checkDeviceResultModel.State == Constant.State_1105) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1105), Toast.LENGTH_SHORT).show();
                } else if (checkDeviceResultModel.State == Constant.State_1106) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1106), Toast.LENGTH_SHORT).show();
                } else if (checkDeviceResultModel.State == Constant.State_1501) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1501), Toast.LENGTH_SHORT).show();
                } else if (checkDeviceResultModel.State == Constant.State_1200) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1200), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.AddDevice_Error), Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including those that start a new screen; a non-Activity
                // context throws ClassCastException here, before the progress view is hidden.
                Activity activity = (Activity) context;
                // Only a ScanActivity caller is closed once a result is known; other callers stay
                // open.
                if (activity instanceof ScanActivity) {
                    activity.finish();
                }
                progressView.hide();
            }
        });
    }

    /**
     * Stores device ID, state, serial and NeedPhone in preferences and sends state, serial,
     * NeedPhone and ModelName as extras, then opens the screen chosen by Model. Example: a Model
     * equal to UrlKit.DEVICE_MODEL_VALUE opens BindDeviceActivity; any other Model opens
     * ChooseRelationshipActivity.
     */
    private void saveCheckDeviceInfo(CheckDeviceResultModel checkDeviceResultModel) {
        globalVariablesp.putInt("AddDeviceID", checkDeviceResultModel.DeviceId);
        globalVariablesp.putInt("CheckIMEIState", checkDeviceResultModel.State);
        // The serial comes from checkDeviceModel, that is, the value passed to the latest
        // checkDevice call, not from the response.
        globalVariablesp.putString("CheckIMEI", checkDeviceModel.SerialNumber);
        globalVariablesp.putBoolean("NeedPhone", checkDeviceResultModel.NeedPhone);

        Class<?> cls;
        int deviceModel = checkDeviceResultModel.Model;
        if (deviceModel != UrlKit.DEVICE_MODEL_VALUE) {
            cls = ChooseRelationshipActivity.class;
        } else {
            cls = BindDeviceActivity.class;
        }

        Intent intent = new Intent(context, cls);
        intent.putExtra("CheckIMEIState", checkDeviceResultModel.State);
        intent.putExtra("CheckIMEI", checkDeviceModel.SerialNumber);
        intent.putExtra("NeedPhone", checkDeviceResultModel.NeedPhone);
        intent.putExtra("Model", checkDeviceResultModel.ModelName);
        context.startActivity(intent);


    }

    /**
     * Stores the same values and extras as saveCheckDeviceInfo, but always opens
     * ChooseRelationshipActivity and adds a firstbind extra set to true.
     */
    private void invokeChooseRelationshipActivity(CheckDeviceResultModel checkDeviceResultModel) {
        globalVariablesp.putInt("AddDeviceID", checkDeviceResultModel.DeviceId);
        globalVariablesp.putInt("CheckIMEIState", checkDeviceResultModel.State);
        globalVariablesp.putString("CheckIMEI", checkDeviceModel.SerialNumber);
        globalVariablesp.putBoolean("NeedPhone", checkDeviceResultModel.NeedPhone);

        Intent intent = new Intent(context, ChooseRelationshipActivity.class);
        intent.putExtra("CheckIMEIState", checkDeviceResultModel.State);
        intent.putExtra("CheckIMEI", checkDeviceModel.SerialNumber);
        intent.putExtra("NeedPhone", checkDeviceResultModel.NeedPhone);
        intent.putExtra("Model", checkDeviceResultModel.ModelName);
        intent.putExtra("firstbind", true);
        context.startActivity(intent);

    }

    /**
     * Binds deviceid to the stored user; on State_0 it opens BindDeviceNewActivity, and otherwise
     * it shows a toast chosen by the state. Unlike the check flow, user ID and token are read from
     * preferences on each call.
     */
    public void addDevice(int deviceid) {
        final AddDeviceAndUserGroupModel addDeviceAndUserGroupModel = new AddDeviceAndUserGroupModel();
        addDeviceAndUserGroupModel.DeviceId = deviceid;
        addDeviceAndUserGroupModel.UserId = globalVariablesp.getInt("UserID", -1);
        addDeviceAndUserGroupModel.Token = globalVariablesp.getString("Access_Token", "");
        // Sent as this fixed string on every bind request.
        addDeviceAndUserGroupModel.AppId = "83";

        progressView.show();
        NetApi.bindDevice(addDeviceAndUserGroupModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Progress is hidden before any branch, so it is gone whether a screen opens or a
                // toast shows.
                progressView.hide();
                if (response.State == Constant.State_0) {
                    ToolsClass.startNewAcyivity(context, BindDeviceNewActivity.class);
                } else if (response.State == Constant.State_1101) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1101), Toast.LENGTH_SHORT).show();
                } else if (response.State == Constant.State_1100) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1100), Toast.LENGTH_SHORT).show();
                } else if (response.State == Constant.State_1500) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1500), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.AddDevice_Error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
