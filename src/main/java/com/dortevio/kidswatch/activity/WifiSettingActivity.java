/*
 * Shows a watch's WiFi switch and the networks stored on it, and lets the user toggle the switch,
 * delete a network or open WifiActivity to add one. Each onResume fetches the device's command
 * list. If the WiFi switch command holds "1", the list panel is shown and the stored networks are
 * queried into mData, which the inner adapter reads. Toggling the checkbox sends the switch
 * command, and a state-0 reply reapplies the same show/hide-and-query path. Every request builds
 * its body from shared preferences (DeviceID, UserID, TypeValue, Access_Token), with -1 or "" when
 * a key is missing.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.CommandListModel;
import com.dortevio.kidswatch.model.CommandListRequestModel;
import com.dortevio.kidswatch.model.DeleteWifiModel;
import com.dortevio.kidswatch.model.QueryWifiModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.WifiOperateResult;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.List;

import okhttp3.Call;

public class WifiSettingActivity extends XActivity {


    @BindView(R.id.wifi_setting_cb)
    CheckBox mWifiSwitchCb;
    @BindView(R.id.wifi_setting_lv)
    ListView mListView;
    @BindView(R.id.wifi_setting_btn)
    Button mAddWifiBtn;
    @BindView(R.id.wifi_setting_layout)
    LinearLayout mLayout;
    /**
     * Created in init and read by every request builder, so init must run before onResume triggers
     * the first request.
     */
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private WifiSettingAdapter mWifiSettingAdapter;
    /**
     * Null until the first successful query. It is replaced only when the reply has state 0 and at
     * least one entry, so an empty reply leaves the previous list on screen.
     */
    private List<WifiOperateResult.WIFIResult> mData;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.wifi_setting_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        // The adapter is attached before any data exists; its count stays 0 until mData is set by
        // a query.
        mWifiSettingAdapter = new WifiSettingAdapter();
        mListView.setAdapter(mWifiSettingAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAddWifiBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,WifiActivity.class);
                // The extra wifisettingtype=1 tells the opened screen how it was launched; this
                // screen reloads its data in onResume when the user comes back.
                intent.putExtra("wifisettingtype",1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Reads the switch state from the server's command list for this device and applies it to the
     * checkbox and panel visibility.
     */
    private void getWifiControlData(){
        progressView.show();
        final CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID",-1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token","");

        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {

            @Override
            public void onFail(Call call, Exception e, int id) {

                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT)
                        .show();
                progressView.hide();
            }

            @Override
            public void onResponse(CommandListModel response, int id) {

                // A non-zero state, a null or empty Items list, or no item with the switch code
                // leaves the checkbox and panel as they were.
                if(response != null && response.State == Constant.State_0 && response.Items != null && response.Items.size() > 0){
                    // only the first WiFi switch command is applied
                    for(CommandListModel.ItemsBean ib:response.Items){
                        // Items with an empty Code are skipped rather than compared, so a null
                        // Code cannot throw in equals.
                        if(TextUtils.isEmpty(ib.Code)){
                            continue;
                        }
                        if(ib.Code.equals(Constant.CMD_WIFI_SWITCH_CODE)){
                            // An empty CmdValue is treated like "0": switch off, panel hidden. A
                            // value other than "0" or "1" changes nothing but still ends the scan.
                            if(!TextUtils.isEmpty(ib.CmdValue)){
                                if(ib.CmdValue.equals("0")){
                                    mWifiSwitchCb.setChecked(false);
                                    mLayout.setVisibility(View.GONE);
                                }else if(ib.CmdValue.equals("1")){
                                    mWifiSwitchCb.setChecked(true);
                                    mLayout.setVisibility(View.VISIBLE);
                                    getWifiConnectedData();
                                }
                            }else{
                                mWifiSwitchCb.setChecked(false);
                                mLayout.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
                progressView.hide();
            }
        });
    }

    /**
     * Loads the networks stored on the device into mData and refreshes the list; on failure the
     * existing list is kept.
     */
    private void getWifiConnectedData(){
        progressView.show();
        QueryWifiModel qwm = new QueryWifiModel();
        qwm.UserId = globalVariablesp.getInt("UserID",-1);
        qwm.DeviceId = globalVariablesp.getInt("DeviceID",-1);
        qwm.DeviceModel = globalVariablesp.getString("TypeValue","");
        qwm.Token = globalVariablesp.getString("Access_Token","");

        NetApi.queryCurrentWifiList(qwm,new JsonCallback<WifiOperateResult>() {

            @Override
            public void onFail(Call call, Exception e, int id) {

                progressView.hide();
            }

            @Override
            public void onResponse(WifiOperateResult response, int id) {

                if(response != null && response.State == Constant.State_0 && response.WIFIItem != null && response.WIFIItem.size() > 0){
                    mData = response.WIFIItem;
                    mWifiSettingAdapter.notifyDataSetChanged();
                }
                progressView.hide();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start, so returning from WifiActivity re-reads
        // the switch and the network list.
        getWifiControlData();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    /**
     * One handler serves both the title's back view and the switch checkbox.
     */
    @OnClick({R.id.wifi_setting_cb,R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.wifi_setting_cb:
                // By the time the click arrives the checkbox has already toggled, so isChecked()
                // is the new state the user wants sent to the watch.
                setWifiSwitchEnable(mWifiSwitchCb.isChecked());
                break;
        }
    }

    private void setWifiSwitchEnable(final boolean checked) {
        progressView.show();
        SendCommandModel sm = new SendCommandModel();
        sm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sm.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sm.Token = globalVariablesp.getString("Access_Token", "");
        sm.CmdCode = Constant.CMD_WIFI_SWITCH_CODE;
        // The flag is sent as text: checked true gives Params "1", false gives "0", matching the
        // CmdValue values read in getWifiControlData.
        sm.Params = String.valueOf(checked ? 1 : 0);

        NetApi.sendCommand(sm, new JsonCallback<StateModel>() {

            @Override
            public void onFail(Call call, Exception e, int id) {
                // Hiding is wrapped so an exception there cannot stop the error toast below from
                // showing.
                try {
                    progressView.hide();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                // context is checked before each toast because the reply can arrive after the
                // screen has gone.
                if(context != null){
                    Toast toast = Toast.makeText(context,
                            R.string.app_NetworkError, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // Only state 0 updates the checkbox and panel. States 1800, 1801 and 1802 each
                // show their own message, 2200 shows nothing, and any other state shows a generic
                // send-failure message.
                if (stateModel.getState() == Constant.State_0) {
                    mWifiSwitchCb.setChecked(checked);
                    if(!checked){
                        mWifiSwitchCb.setChecked(false);
                        mLayout.setVisibility(View.GONE);
                    }else{
                        mWifiSwitchCb.setChecked(true);
                        mLayout.setVisibility(View.VISIBLE);
                        // Turning the switch on also reloads the network list, just as
                        // getWifiControlData does when the stored value is "1".
                        getWifiConnectedData();
                    }
                } else if (stateModel.getState() == Constant.State_1800) {
                    if(context != null){
                        Toast.makeText(context, R.string.location_monitor_tips, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_1801) {
                    if(context != null){
                        Toast.makeText(context, R.string.app_State_1801, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_1802) {
                    if(context != null){
                        Toast.makeText(context, R.string.app_State_1802, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_2200) {
                    // no message for this state
                } else {
                    if(context != null){
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    }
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
     * Lists the entries of mData, marking the currently linked network and giving each row a
     * delete button.
     */
    public class WifiSettingAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as 0 rows, so getView is never asked for a row before data
            // arrives and can read mData without a null check.
            return mData == null?0:mData.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions and a null list both give null instead of throwing.
            if(mData != null && position >= 0 && position < mData.size()){
                return mData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyView myView;
            // Rows are inflated once and then reused. The holder stored as the tag saves repeating
            // the three findViewById lookups each time a row is rebound.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wifi_setting_item_layout, null);
                myView = new MyView();
                myView.mcb = (CheckBox)convertView.findViewById(R.id.adapter_item_cb);
                myView.mtv = (TextView)convertView.findViewById(R.id.adapter_item_tv);
                myView.mbtn = (Button)convertView.findViewById(R.id.adapter_item_btn);
                convertView.setTag(myView);
            }else{
                myView = (MyView)convertView.getTag();
            }

            myView.mcb.setChecked(mData.get(position).IsCurrentLink);
            // The checkbox only appears on the linked network. INVISIBLE rather than GONE keeps
            // its space, so names line up across rows.
            myView.mcb.setVisibility(mData.get(position).IsCurrentLink?View.VISIBLE:View.INVISIBLE);
            myView.mtv.setText(mData.get(position).WIFIName);
            // The listener is replaced on every bind, so a recycled row deletes the entry at its
            // current position rather than the one it showed before.
            myView.mbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    delWifi(position);
                }
            });
            return convertView;
        }

        /**
         * Asks the server to forget one stored network, identified by its SSID (sent as WifiMac)
         * and its name. On state 0 it removes that entry locally and refreshes, without
         * re-querying the list.
         */
        private void delWifi(final int position){
            progressView.show();

            DeleteWifiModel dwm = new DeleteWifiModel();
            dwm.DeviceId = globalVariablesp.getInt("DeviceID",-1);
            dwm.Token = globalVariablesp.getString("Access_Token","");
            dwm.UserId = globalVariablesp.getInt("UserID",-1);
            dwm.WifiMac = mData.get(position).SSID;
            dwm.WifiName = mData.get(position).WIFIName;

            NetApi.delWifi(dwm,new JsonCallback<WifiOperateResult>() {

                @Override
                public void onFail(Call call, Exception e, int id) {

                    progressView.hide();
                }

                @Override
                public void onResponse(WifiOperateResult response, int id) {
                    progressView.hide();
                    if(response != null && response.State == Constant.State_0){
                        // The entry is removed by the position captured when the row was bound.
                        // For example, with three networks, deleting row 1 leaves the old row 2 as
                        // the new row 1.
                        mData.remove(position);
                        mWifiSettingAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Holds the three child views of one row so rebinding can reach them without searching the
         * layout.
         */
        class MyView{
            CheckBox mcb;
            TextView mtv;
            Button mbtn;
        }
    }
}
