/*
 * Shows the device's app list with one checkbox per app and lets the user switch each entry on or
 * off. On start, fetchFunList reads the device, user and token values from SharedPref, requests
 * the list through NetApi and stores the returned items in mData, which the inner adapter reads on
 * every redraw. Tapping a checkbox calls sendCommand with the row position and the new checked
 * state. Only a State_0 reply writes the new Status back into mData and refreshes the list. init
 * must run before fetchFunList and sendCommand, since both read globalVariablesp and sendCommand
 * uses progressView.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.DeviceAppGuardListValueResult;
import com.dortevio.kidswatch.model.GetAppGuardListModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class FunctionControlActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    /**
     * Shared store holding the session values (DeviceID, UserID, Access_Token, TypeValue) that
     * each request copies into its model.
     */
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    @BindView(R.id.fun_control_lv)
    ListView mListView;
    private FunctionControlAdapter mFunctionControlAdapter;
    /**
     * Null until the first successful fetch, and the adapter treats null as an empty list. It is
     * replaced whole on each fetch and updated in place by sendCommand.
     */
    private DeviceAppGuardListValueResult.DeviceAppGuardValue[] mData;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.function_control_title);

        // The adapter is attached before any data exists, so getCount returns 0 until fetchFunList
        // fills mData and calls notifyDataSetChanged.
        mFunctionControlAdapter = new FunctionControlAdapter();
        mListView.setAdapter(mFunctionControlAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fetchFunList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_control;
    }


    @OnClick(R.id.lt_main_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;

            default:

                break;
        }
    }

    public void fetchFunList() {
        GetAppGuardListModel gaglm = new GetAppGuardListModel();
        // Missing SharedPref values fall back to -1 for the ids and an empty token, and the
        // request is still sent with them.
        gaglm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        gaglm.Token = globalVariablesp.getString("Access_Token", "");
        gaglm.UserId = globalVariablesp.getInt("UserID", -1);
        NetApi.fetchFunctionControlAppList(gaglm, new JsonCallback<DeviceAppGuardListValueResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(DeviceAppGuardListValueResult response, int id) {
                // Only a non-null reply with State_0 replaces mData; any other state leaves the
                // current list as it is.
                if (response != null) {
                    if (response.State == Constant.State_0) {
                        mData = response.items;
                        mFunctionControlAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Reads the outer mData directly, so any change to that array must be followed by
     * notifyDataSetChanged before it is drawn.
     */
    public class FunctionControlAdapter extends BaseAdapter {
        public FunctionControlAdapter() {
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.length;
        }

        @Override
        public Object getItem(int position) {
            // Guards the index: with 3 items, position 3 or -1 returns null instead of throwing.
            return position >= 0 && position < getCount() ? mData[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyView myView;
            // Inflated rows cache their three child views in a MyView stored as the view tag, so
            // recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_function_control_item_layout, null);
                myView = new MyView();
                myView.mIcon = convertView.findViewById(R.id.function_control_iv);
                myView.mName = convertView.findViewById(R.id.function_control_name_tv);
                myView.mCb = convertView.findViewById(R.id.function_control_cb);
                convertView.setTag(myView);
            } else {
                myView = (MyView) convertView.getTag();
            }

            // Every row gets the same icon; only the name and the checkbox come from the item.
            myView.mIcon.setImageResource(R.drawable.more_alarm);
            myView.mName.setText(mData[position].AppName);
            // Status 1 means checked and any other value shows unchecked. Because rows are
            // recycled, the state has to be set here on every bind.
            myView.mCb.setChecked(mData[position].Status == 1 ? true : false);
            final MyView view = myView;
            // A new listener replaces the old one on each bind, so a recycled row sends the
            // position it now shows. It is a click listener rather than a checked-change listener,
            // so the setChecked call above never sends a command.
            myView.mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so isChecked gives the state the user
                    // is asking for.
                    boolean flag = view.mCb.isChecked();
                    sendCommand(Constant.CMD_FUN_CONTROL_CODE, position, flag);
                }
            });
            return convertView;
        }

        class MyView {
            ImageView mIcon;
            TextView mName;
            CheckBox mCb;
        }
    }

    /**
     * Shows the progress view here and hides it in both the failure and the response path once the
     * request ends.
     */
    private void sendCommand(final String cmdcode, final int position, final boolean flag) {
        progressView.show();
        SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = cmdcode;
        // Params is "AppId,flag" with flag as 1 or 0; for example, AppId 12 switched on gives
        // "12,1".
        String strParam = String.valueOf(mData[position].AppId) + "," + String.valueOf(flag ? 1 : 0);
        sendCommandModel.Params = strParam;
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try{
                    // hide is wrapped so that an exception from it cannot stop the network-error
                    // toast below.
                    progressView.hide();
                }catch (Exception ex){ex.printStackTrace();}
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                        // The local Status changes only after a State_0 reply, and then the list
                        // is redrawn from mData.
                        mData[position].Status = flag ? 1 : 0;
                        mFunctionControlAdapter.notifyDataSetChanged();
                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    seFailure();
                }else if(stateModel.getState() == Constant.State_1802){
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    seFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    seFailure();
                }
                try{
                    // Runs after the toast for every reply state, so the progress view is hidden
                    // whatever the outcome.
                    progressView.hide();
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    private void seFailure() {
    }
}
