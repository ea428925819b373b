/*
 * Fetches the signed-in user's device list from the server and keeps the selected device's details
 * in SharedPref, which other screens read by key. personDeviceList sends the request with the user
 * id and token read in the constructor. On a success state it replaces deviceList and, only when
 * an OnDeviceListListener is set, calls refreshDeviceList and then the listener. refreshDeviceList
 * keeps the previously stored DeviceID selected if that device is still present, otherwise selects
 * the first device, and wipes the stored details when the list is empty. Both saving and clearing
 * post EventBus events so that subscribers reload.
 */
package com.dortevio.kidswatch.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.event.MessageEvent;
import com.dortevio.kidswatch.fragment.BabyIistenFragment;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.model.PersonDeviceListModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GetDeviceListUtil {
    /**
     * Holds the last successful response. The same list instance is handed to the listener, so it
     * is cleared and refilled in place on each success.
     */
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private OnDeviceListListener onDeviceListListener;
    private PersonDeviceListModel personDeviceListModel;
    private SharedPref globalVariablesp;
    private Context context;
    private ProgressView progressView;
    /**
     * Index of the selected device in the last list, set by refreshDeviceList.
     */
    private int selectorPosition;

    /**
     * Leaves context and SharedPref null, so every method here except setOnDeviceListListener
     * needs the other constructor.
     */
    public GetDeviceListUtil() {

    }

    /**
     * Reads UserID (default 0) and Access_Token (default empty) once, so a later login does not
     * update this instance's request model.
     */
    public GetDeviceListUtil(Context context) {
        this.context = context;
        globalVariablesp = SharedPref.getInstance(context);
        personDeviceListModel = new PersonDeviceListModel();
        personDeviceListModel.setUserId(globalVariablesp.getInt("UserID", 0));
        personDeviceListModel.setToken(globalVariablesp.getString("Access_Token", ""));
        deviceList = new ArrayList<>();
        progressView = new ProgressView(this.context);
    }

    /**
     * Casts context to Activity, so context must be an Activity or this throws ClassCastException.
     * The progress view is skipped inside NewMainActivity.
     */
    private boolean isMainActivity() {
        Activity activity = (Activity) context;
        if (activity instanceof NewMainActivity) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Asynchronous: returns right away, so setOnDeviceListListener can be chained after it as long
     * as it runs before the response arrives.
     */
    public GetDeviceListUtil personDeviceList() {
        if (!isMainActivity()) {
            progressView.show();
        }
        NetApi.getPersonDeviceList(personDeviceListModel, new JsonCallback<DeviceListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                if (!isMainActivity()) {
                    progressView.hide();
                }
                // A network failure only shows a toast; the listener is not called and the stored
                // device info is left untouched.
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DeviceListModel deviceListModel, int id) {
                try {
                    // States State_0 and State_100 count as success; any other state leaves
                    // deviceList and SharedPref as they were.
                    if (deviceListModel.getState() == Constant.State_0 || deviceListModel.getState() == Constant.State_100) {
                        deviceList.clear();
                        deviceList.addAll(deviceListModel.getItems());
                        // Without a listener, the list is kept in deviceList but the selected
                        // device is not saved to SharedPref.
                        if (onDeviceListListener != null) {
                            refreshDeviceList(deviceList);
                            onDeviceListListener.deviceList(deviceList);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null item list, is
                    // printed and swallowed, and the progress view is still hidden below.
                    e.printStackTrace();
                }
                if (!isMainActivity()) {
                    progressView.hide();
                }
            }
        });
        return this;
    }


    /**
     * Example: a stored DeviceID of 42 with ids [10, 42] selects index 1; if 42 is gone, or
     * clearDeviceInfo has stored -1, index 0 is selected.
     */
    public void refreshDeviceList(List<DeviceListModel.ItemsBean> deviceListModelList) {
        if (deviceListModelList.size() > 0) {
            int exist = -1;
            for (int i = 0; i < deviceListModelList.size(); i++) {
                // DeviceID defaults to -1 when absent and is reread from SharedPref on each
                // iteration.
                if (deviceListModelList.get(i).Id == globalVariablesp.getInt("DeviceID", -1)) {
                    exist = i;
                    break;
                }
            }
            if (exist == -1) {
                selectorPosition = 0;
                saveDeviceInfo(deviceListModelList, 0);
            } else {
                selectorPosition = exist;
                saveDeviceInfo(deviceListModelList, exist);
            }
        } else {
            // Order: SharedPref is reset and the event posted first, then BabyIistenFragment's
            // static selection list is emptied.
            clearDeviceInfo();
            clearBabyListenSelectInfo();
        }
    }

    private void clearBabyListenSelectInfo() {
        // The static list may be null, so it is cleared only when present.
        if (BabyIistenFragment.selectPositionList != null) {
            BabyIistenFragment.selectPositionList.clear();
        }
    }


    /**
     * Writes reset values for the device keys: -1 for ids and positions, empty strings for text,
     * and "0.0" for coordinates. It then posts GetDeviceListEvent(false, true) so subscribers
     * refresh.
     */
    public void clearDeviceInfo() {
        globalVariablesp.putInt("DeviceID", -1);
        globalVariablesp.putInt("Status", -1);
        globalVariablesp.putInt("PositionType", -1);
        globalVariablesp.putString("NickName", "");
        globalVariablesp.putString("Name", "");
        globalVariablesp.putString("IMEI", "");
        globalVariablesp.putString("HeadImage", "");
        globalVariablesp.putString("Battery", "");
        globalVariablesp.putString("Signal", "");
        globalVariablesp.putString("Satellite", "");
        globalVariablesp.putString("Latitude", "0.0");
        globalVariablesp.putString("Longitude", "0.0");
        globalVariablesp.putBoolean("IsShared", true);
        globalVariablesp.putInt("UserGroupId", -1);
        globalVariablesp.putInt("NewVoiceCount", 0);
        globalVariablesp.putString("TypeValue", "");
        globalVariablesp.putString("HomeFx", "");
        globalVariablesp.putString("SIM", "");
        globalVariablesp.putString("ShortPhoneNum", "");
        globalVariablesp.putString("DeviceParams", "");
        globalVariablesp.putString("MainPhone", "");
        globalVariablesp.putString("SaleServiceName", "");
        globalVariablesp.putString("SaleServiceInfo", "");
        globalVariablesp.putString("SaleServicePhone", "");
        globalVariablesp.putString("DeviceUtcTime", "");
        globalVariablesp.putBoolean("QuickListen", false);
        globalVariablesp.putBoolean("Period", false);
        globalVariablesp.putString("AlarmType", "");
        globalVariablesp.putInt("Maximum", 0);
        globalVariablesp.putBoolean("IsNeedSwitch", true);
        globalVariablesp.putBoolean("Step", false);
        globalVariablesp.putBoolean("Sleep", false);
        globalVariablesp.putBoolean("HeartRate", false);
        globalVariablesp.putBoolean("BloodPressure", false);
        globalVariablesp.putBoolean("IsMonitor", false);
        globalVariablesp.putInt("SelectorPosition", -1);
        globalVariablesp.putInt("DeviceModel", -1);
        GetDeviceListEvent deviceListEvent = new GetDeviceListEvent(false, true);
        EventBus.getDefault().post(deviceListEvent);

    }


    /**
     * Precondition: position must be a valid index, and the item's FenceConfig and HealthConfig
     * must be non-null because their fields are read directly. Satellite, Latitude, Longitude and
     * TypeValue are stored as strings by concatenation.
     */
    public void saveDeviceInfo(List<DeviceListModel.ItemsBean> deviceListModelList, int position) {
        globalVariablesp.putInt("DeviceID", deviceListModelList.get(position).Id);
        globalVariablesp.putInt("Status", deviceListModelList.get(position).Status);
        globalVariablesp.putInt("PositionType", deviceListModelList.get(position).PositionType);
        globalVariablesp.putString("NickName", deviceListModelList.get(position).NickName);
        globalVariablesp.putString("Name", deviceListModelList.get(position).Name);
        globalVariablesp.putString("IMEI", deviceListModelList.get(position).SerialNumber);
        globalVariablesp.putString("HeadImage", deviceListModelList.get(position).Avatar);
        globalVariablesp.putInt("Battery", deviceListModelList.get(position).Battery);
        globalVariablesp.putInt("Signal", deviceListModelList.get(position).Signal);
        globalVariablesp.putString("Satellite", deviceListModelList.get(position).Satellite + "");
        globalVariablesp.putString("Latitude", deviceListModelList.get(position).Latitude + "");
        globalVariablesp.putString("Longitude", deviceListModelList.get(position).Longitude + "");
        globalVariablesp.putBoolean("IsShared", deviceListModelList.get(position).IsShared);
        globalVariablesp.putInt("UserGroupId", deviceListModelList.get(position).UserGroupId);
        globalVariablesp.putInt("NewVoiceCount", deviceListModelList.get(position).NewVoiceCount);
        globalVariablesp.putString("Type", deviceListModelList.get(position).Type);
        globalVariablesp.putString("TypeValue", deviceListModelList.get(position).TypeValue + "");
        globalVariablesp.putString("HomeFx", deviceListModelList.get(position).HomeFx);
        globalVariablesp.putString("DeviceParams", deviceListModelList.get(position).DeviceParams);
        globalVariablesp.putString("SIM", deviceListModelList.get(position).Sim);
        globalVariablesp.putString("ShortPhoneNum", deviceListModelList.get(position).ShortPhoneNum);
        globalVariablesp.putString("MainPhone", deviceListModelList.get(position).MainPhone);
        globalVariablesp.putString("SaleServiceName", deviceListModelList.get(position).SaleServiceName);
        globalVariablesp.putString("SaleServiceInfo", deviceListModelList.get(position).SaleServiceInfo);
        globalVariablesp.putString("SaleServicePhone", deviceListModelList.get(position).SaleServicePhone);
        globalVariablesp.putBoolean("QuickListen", deviceListModelList.get(position).QuickListen);
        globalVariablesp.putBoolean("Period", deviceListModelList.get(position).FenceConfig.Period);
        globalVariablesp.putString("AlarmType", deviceListModelList.get(position).FenceConfig.AlarmType);
        globalVariablesp.putInt("Maximum", deviceListModelList.get(position).FenceConfig.Maximum);
        globalVariablesp.putBoolean("IsNeedSwitch", deviceListModelList.get(position).FenceConfig.IsNeedSwitch);
        globalVariablesp.putBoolean("Step", deviceListModelList.get(position).HealthConfig.Step);
        globalVariablesp.putBoolean("Sleep", deviceListModelList.get(position).HealthConfig.Sleep);
        globalVariablesp.putBoolean("HeartRate", deviceListModelList.get(position).HealthConfig.HeartRate);
        globalVariablesp.putBoolean("BloodPressure", deviceListModelList.get(position).HealthConfig.BloodPressure);
        globalVariablesp.putBoolean("BloodSugar", deviceListModelList.get(position).HealthConfig.BloodSugar);//血糖
        globalVariablesp.putBoolean("IsMonitor", deviceListModelList.get(position).IsMonitor);
        // Stores the chosen index together with its DeviceID.
        globalVariablesp.putInt("SelectorPosition", position);
        globalVariablesp.putInt("DeviceModel", deviceListModelList.get(position).Model);
        globalVariablesp.putInt("HighTempStatus", deviceListModelList.get(position).HighTempStatus);//体温

        // Three events are posted in order after all keys are written, so subscribers read the new
        // values: a MessageEvent, a GetDeviceListEvent(false, true), and the boxed Integer
        // position for subscribers that take an Integer.
        MessageEvent messageEvent = new MessageEvent();
        EventBus.getDefault().post(messageEvent);
        GetDeviceListEvent deviceListEvent = new GetDeviceListEvent(false, true);
        EventBus.getDefault().post(deviceListEvent);
        EventBus.getDefault().post(position);
    }

    public void setOnDeviceListListener(OnDeviceListListener l) {
        this.onDeviceListListener = l;
    }

    public interface OnDeviceListListener {
        /**
         * Receives deviceList itself after refreshDeviceList has saved the selection.
         */
        void deviceList(List<DeviceListModel.ItemsBean> deviceListModelList);
    }
}
