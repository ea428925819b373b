/*
 * Manages a watch's saved WiFi networks through the server: it sends numbered commands, shows the
 * returned networks in a list, and submits a chosen network's name and password. User id, device
 * id, device model and token are read from shared preferences. They are stored once in a reusable
 * SendCommandModel, and each command then sets only its Params and CmdCode. On start the screen
 * sends WIFI_SET unless it was launched with "wifisettingtype" 1, in which case it shows a hint.
 * Tapping a row fills the name and password fields and records its SSID, which the connect action
 * requires; setWifi then posts a separate AddWifiModel. Server State codes are turned into toast
 * messages, and a progress view covers each request.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.WifiListAdapter;
import com.dortevio.kidswatch.model.AddWifiModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.WifiConnectedModel;
import com.dortevio.kidswatch.model.WifiOperateResult;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WifiActivity extends XActivity {
    /**
     * Command codes that sendCommandToDevices places in CmdCode.
     */
    public static final String WIFI_SEARCH = "4018";
    public static final String WIFI_SET = "4019";
    public static final String WIFI_DEL = "4020";
    public static final String WIFI_QUERY = "4021";

    @BindView(R.id.lt_main_title_left)
    TextView lt_main_title_left;
    @BindView(R.id.lt_main_title)
    TextView lt_main_title;
    @BindView(R.id.lt_main_title_right)
    TextView lt_main_title_right;
    @BindView(R.id.wifi_hide_Iv)
    ImageView wifi_hide_Iv;
    @BindView(R.id.wifi_search_Iv)
    ImageView wifi_search_Iv;
    @BindView(R.id.wifi_list_lv)
    ListView wifiListLv;
    @BindView(R.id.wifi_hint_ll)
    LinearLayout wifi_hint_ll;
    @BindView(R.id.wifi_name_et)
    EditText wifi_name_et;
    @BindView(R.id.wifi_password_et)
    EditText wifi_password_et;
    @BindView(R.id.wifibg_iv)
    ImageView wifibg_iv;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private WifiListAdapter wifiListAdapter;
    /**
     * Backs the adapter and is refilled in place with clear and addAll so the adapter keeps the
     * same list; row positions index straight into it.
     */
    private List<WifiConnectedModel.WIFIItemBean> wifiConnectedList;
    /**
     * True while the password is masked; the eye icon flips it.
     */
    private boolean isHide = true;
    /**
     * Row last tapped, or -1 before any tap.
     */
    private int clickPosition = -1;
    /**
     * SSID of the last tapped row and null before any tap; connecting requires it non-empty and
     * sends it as WifiMac.
     */
    private String ssid;
    private SendCommandModel sendCommandModel;
    /**
     * True after the initial load and after WIFI_SET responses with entries; a search sets it
     * false.
     */
    public boolean isConnectedWifi;
    /**
     * Keeps the success toast from showing for the first successful response, normally the
     * automatic load in initData.
     */
    private boolean isFirst;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        wifiConnectedList = new ArrayList<>();

        sendCommandModel = new SendCommandModel();
        // When no preference is stored these fall back to -1 and "", and are sent as they are.
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
    }

    @Override
    public void initView() {
        super.initView();

        lt_main_title_left.setVisibility(View.VISIBLE);
        lt_main_title.setVisibility(View.VISIBLE);
        lt_main_title_right.setVisibility(View.VISIBLE);

        lt_main_title.setText(context.getResources().getString(R.string.wifi_set_set));// wifi设置
        lt_main_title_right.setText(context.getResources().getString(R.string.wifi_set_connection));// wifi连接

        // When the stored type is empty the background from the layout is left in place.
        String strType = globalVariablesp.getString("Type", "");
        if (!TextUtils.isEmpty(strType)) {
            if (strType.equals("UF3")) {
                wifibg_iv.setImageResource(R.drawable.uf3_wifi_bg);
            } else if (strType.equals("UW5")) {
                wifibg_iv.setImageResource(R.drawable.uw5_wifi_bg);
            } else {
                wifibg_iv.setImageResource(R.drawable.wifi_bg);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // 返回键监听
        lt_main_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 显示和隐藏密码
        wifi_hide_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHide) {
                    wifi_hide_Iv.setImageResource(R.drawable.password_show);
                    wifi_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    wifi_hide_Iv.setImageResource(R.drawable.password_hide);
                    wifi_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHide = !isHide;
                // Puts the cursor back at the end of the password after the masking changes.
                wifi_password_et.setSelection(wifi_password_et.getText().length());
            }
        });
        // 搜索
        wifi_search_Iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search takes no parameters; the results replace the list through the same
                // response handler.
                sendCommandToDevices("", WIFI_SEARCH);
                isConnectedWifi = false;
            }
        });
        //wifi列表
        wifiListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Holds the tapped entry's SSID for setWifi and delWifi; the name and password
                // fields stay editable.
                ssid = wifiConnectedList.get(position).SSID;
                wifi_name_et.setText(wifiConnectedList.get(position).WIFIName);
                wifi_password_et.setText(wifiConnectedList.get(position).Password);
                clickPosition = position;
            }


        });
        // wifi连接
        lt_main_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the name must not be empty; the password must be empty or
                // at least 8 characters (5 is rejected, 0 passes); and a row must have been tapped
                // to supply ssid. The name check uses untrimmed text, while setWifi trims before
                // sending.
                if ("".equals(wifi_name_et.getText().toString())) {
                    Toast.makeText(context, context.getResources().getString(R.string.wifi_set_name_hint), Toast.LENGTH_SHORT).show();
                } else if (wifi_password_et.getText().length() >= 1 && wifi_password_et.getText().length() < 8) {
                    Toast.makeText(context, context.getResources().getString(R.string.wifi_set_password_error_tips), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ssid)) {
                    Toast.makeText(context, context.getResources().getString(R.string.wifi_set_ssid_error_tips), Toast.LENGTH_SHORT).show();
                } else {
                    setWifi();
                }
            }
        });
    }

    /**
     * wifi连接
     */
    private void setWifi() {
        // Both callbacks hide the progress view, so it cannot stay visible after a reply or a
        // failure.
        progressView.show();

        AddWifiModel awm = new AddWifiModel();
        awm.DeviceId = (globalVariablesp.getInt("DeviceID", -1));
        awm.DeviceModel = (globalVariablesp.getString("TypeValue", ""));
        awm.Token = globalVariablesp.getString("Access_Token", "");
        awm.UserId = globalVariablesp.getInt("UserID", -1);
        awm.WifiMac = ssid;
        awm.WifiName = wifi_name_et.getText().toString().trim();
        awm.WifiPassword = wifi_password_et.getText().toString().trim();

        NetApi.setWifi(awm, new JsonCallback<WifiOperateResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                progressView.hide();
            }

            @Override
            public void onResponse(WifiOperateResult response, int id) {
                // A null response hides the progress view without any message.
                if (response != null) {
                    // State 0 means success; 1800, 1801, 1802 and 6000 each have their own
                    // message, and any other state shows a generic send failure.
                    if (response.State == Constant.State_0.intValue()) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_LONG).show();
                    } else if (response.State == Constant.State_1800.intValue()) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    } else if (response.State == Constant.State_1801.intValue()) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    } else if (response.State == Constant.State_1802.intValue()) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    } else if (response.State == Constant.State_6000.intValue()) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_State_6000), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    }
                }
                progressView.hide();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        wifiListAdapter = new WifiListAdapter(this, wifiConnectedList);
        wifiListLv.setAdapter(wifiListAdapter);

        // Defaults to 0 when the extra is absent; only 1 skips the first request and shows the
        // hint instead of the list.
        int type = 0;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("wifisettingtype", 0);
        }
        if (type != 1) {
            sendCommandToDevices("", WIFI_SET);
        } else {
            wifi_hint_ll.setVisibility(View.VISIBLE);
            wifiListLv.setVisibility(View.GONE);
        }
        // Set on both branches, including when no request was sent; if type was 1, the first later
        // successful command will show no success toast.
        isConnectedWifi = true;
        isFirst = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi;
    }

    /**
     * 删除wifi
     */
    public void delWifi(int position) {
        // Params are the name and SSID joined by a comma, for example "Home,X".
        String str = wifiConnectedList.get(position).WIFIName + "," + wifiConnectedList.get(position).SSID;
        sendCommandToDevices(str, WIFI_DEL);
        try {
            // When no row has been tapped, ssid is null and equals throws; the catch then clears
            // the fields. So the fields are emptied when the deleted entry is the selected one or
            // when nothing was selected.
            if (ssid.equals(wifiConnectedList.get(position).SSID)) {
                wifi_name_et.setText("");
                wifi_password_et.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            wifi_name_et.setText("");
            wifi_password_et.setText("");
        }
    }

    /**
     * 向服务器发送信息
     */
    public void sendCommandToDevices(String paramsStr,
                                     final String cmdCode) {
        // Only these two fields change per call; the identity fields come from init.
        sendCommandModel.Params = paramsStr;
        sendCommandModel.CmdCode = cmdCode;

        progressView.show();
        NetApi.sendWifiCommand(sendCommandModel, new JsonCallback<WifiConnectedModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context,
                        context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(WifiConnectedModel response, int id) {
                progressView.hide();
                // The response is read without a null check, unlike in setWifi.
                int result = response.State;
                // 0 and 1803 share an outer branch, but only 0 updates the list; 1803 only shows
                // its message.
                if (result == Constant.State_0.intValue() || result == Constant.State_1803.intValue()) {
                    if (result == Constant.State_0.intValue()) {
                        Log.d("WifiActivity","isFirst=:"+isFirst);
                        // After the first State 0 response, later successes show the toast.
                        if (!isFirst){
                            Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_LONG).show();
                        }
                        isFirst=false;

                        if (response.WIFIItem != null
                                && response.WIFIItem.size() != 0) {
                            // Only a WIFI_SET reply fills the fields, using the entry marked
                            // IsCurrentLink; if several are marked, the last one wins.
                            if (WIFI_SET.equals(cmdCode)) {
                                isConnectedWifi = true;
                                for (int i = 0; i < response.WIFIItem.size(); i++) {
                                    if (response.WIFIItem.get(i).IsCurrentLink) {
                                        wifi_name_et.setText(response.WIFIItem.get(i).WIFIName);
                                        wifi_password_et.setText(response.WIFIItem.get(i).Password);
                                    }
                                }
                            }
                            wifi_hint_ll.setVisibility(View.GONE);
                            wifiListLv.setVisibility(View.VISIBLE);
                            // A non-empty result from any command, including search and delete,
                            // replaces the whole list.
                            wifiConnectedList.clear();
                            wifiConnectedList.addAll(response.WIFIItem);
                            wifiListAdapter.notifyDataSetChanged();
                        } else {
                            // A missing or empty WIFIItem hides the list and shows the hint,
                            // without clearing the stored entries.
                            wifi_hint_ll.setVisibility(View.VISIBLE);
                            wifiListLv.setVisibility(View.GONE);
                        }
                    } else if (result == Constant.State_1803.intValue()) {
                        Toast.makeText(context,
                                context.getResources().getString(R.string.app_State_1803), Toast.LENGTH_SHORT).show();
                    }
                } else if (result == Constant.State_1800.intValue()) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                } else if (result == Constant.State_1801.intValue()) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                } else if (result == Constant.State_1802.intValue()) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                } else if (result == Constant.State_6000.intValue()) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.app_State_6000), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
