package com.dortevio.kidswatch.utils;

import android.content.Context;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.BindDeviceNewActivity;
import com.dortevio.kidswatch.model.AddDeviceAndUserGroupModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;

import okhttp3.Call;

/**
 * Binds the watch being added ("AddDeviceID") to the user under a relation name. For a watch
 * that is already bound ("CheckIMEIState" 1107) this is an application to its admin, and the
 * caller tells the user; otherwise a success opens the "bind done" screen.
 */
public class AddDeviceAndUserGroupUtil {
    private Context context;
    private SharedPref globalVariablesp;
    private ProgressView progressView;

    public AddDeviceAndUserGroupUtil(Context context) {
        this.context = context;
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    public void addDevice(String relationName) {
        AddDeviceAndUserGroupModel addDeviceAndUserGroupModel = new AddDeviceAndUserGroupModel();
        addDeviceAndUserGroupModel.DeviceId = globalVariablesp.getInt("AddDeviceID", -1);
        addDeviceAndUserGroupModel.UserId = globalVariablesp.getInt("UserID", -1);
        addDeviceAndUserGroupModel.Token = globalVariablesp.getString("Access_Token", "");
        addDeviceAndUserGroupModel.AppId = "83";
        addDeviceAndUserGroupModel.RelationName = relationName;
        final boolean application = globalVariablesp.getInt("CheckIMEIState", -1) == Constant.State_1107;
        progressView.show();
        NetApi.bindDevice(addDeviceAndUserGroupModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                if (response.State == Constant.State_0) {
                    if (!application) {
                        ToolsClass.startNewAcyivity(context, BindDeviceNewActivity.class);
                    }
                } else if (response.State == Constant.State_1101) {
                    Toast.makeText(context, R.string.app_State_1101, Toast.LENGTH_SHORT).show();
                } else if (response.State == Constant.State_1100) {
                    Toast.makeText(context, R.string.app_State_1100, Toast.LENGTH_SHORT).show();
                } else if (response.State == Constant.State_1500) {
                    Toast.makeText(context, R.string.app_State_1500, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.AddDevice_Error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
