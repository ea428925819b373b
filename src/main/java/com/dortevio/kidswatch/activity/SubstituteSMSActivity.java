/*
 * Shows and toggles a watch's substitute-SMS switch and, while the switch is on, lists SMS records
 * grouped by date. Each onResume reads the device's command list and finds the entry whose Code
 * matches CMD_SUBSMS_SWITCH_CODE. Its CmdValue sets the checkbox and shows or hides the record
 * area, and a value of "1" also triggers fetchSmsContent. Tapping the checkbox sends the new value
 * with NetApi.sendCommand and applies it to the UI only when the server answers State_0.
 * getDateList turns the flat record list into header-plus-records rows for SSmsAdapter, with
 * device ID, token, IMEI and user ID all read from SharedPref.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.SSmsAdapter;
import com.dortevio.kidswatch.model.CommandListModel;
import com.dortevio.kidswatch.model.CommandListRequestModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.SmsRecordModel;
import com.dortevio.kidswatch.model.SmsRecordResponseModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class SubstituteSMSActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    /**
     * Source of DeviceID, TypeValue, Access_Token, IMEI and UserID for every request built here;
     * when a key is missing, the defaults -1 and "" are sent as they are.
     */
    private SharedPref globalVariablesp;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.ssms_layout)
    LinearLayout mLayout;
    @BindView(R.id.ssms_rv)
    RecyclerView recyclerView;
    @BindView(R.id.ssms_sv)
    SpringView springView;
    @BindView(R.id.ssms_cb)
    CheckBox mSubSmsCb;
    /**
     * Created in initView with no data; setNewData replaces its rows after each non-empty record
     * response.
     */
    private SSmsAdapter mMessageAdapter = null;
    /**
     * Shown at the start of each of the three requests and hidden in both callbacks of each one.
     */
    private ProgressView progressView;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.ssms_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);

        // The activity itself receives the pull-down and pull-up callbacks, and both reload the
        // whole record list.
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        mMessageAdapter = new SSmsAdapter(context, R.layout.adapter_message_item, null);
        // onLoadMoreRequested below only writes a log line, so loading more actually goes through
        // onLoadmore from the SpringView footer.
        mMessageAdapter.openLoadMore(10, true);
        recyclerView.setAdapter(mMessageAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the switch state is read again and, when it is
        // on, the records are fetched again.
        getSubSmsControlData();
    }

    private void getSubSmsControlData() {
        progressView.show();
        CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
        commandListRequestModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");

        NetApi.getCommandList(commandListRequestModel, new JsonCallback<CommandListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                progressView.hide();
            }

            @Override
            public void onResponse(CommandListModel response, int id) {
                // A null response or a non-zero State leaves the checkbox and layout unchanged and
                // only hides the progress view.
                if (response != null && response.State == Constant.State_0) {
                    if (response.Items != null && response.Items.size() > 0) {
                        for (CommandListModel.ItemsBean ib : response.Items) {
                            // Stops at the first matching item; later items with the same code are
                            // ignored.
                            if (!TextUtils.isEmpty(ib.Code) && ib.Code.equals(Constant.CMD_SUBSMS_SWITCH_CODE)) {
                                if (!TextUtils.isEmpty(ib.CmdValue)) {
                                    // Values other than "0" and "1" change nothing, while an empty
                                    // CmdValue is treated as off.
                                    if (ib.CmdValue.equals("0")) {
                                        mSubSmsCb.setChecked(false);
                                        mLayout.setVisibility(View.GONE);
                                    } else if (ib.CmdValue.equals("1")) {
                                        mSubSmsCb.setChecked(true);
                                        mLayout.setVisibility(View.VISIBLE);
                                        fetchSmsContent();
                                    }
                                } else {
                                    mSubSmsCb.setChecked(false);
                                    mLayout.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                    }
                }
                progressView.hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_substitute_sms;
    }


    @OnClick({R.id.ssms_cb, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ssms_cb:
                // The checkbox has already toggled by the time the click handler runs, so
                // isChecked is the value being requested; for example, going from unchecked to
                // checked sends Params "1".
                setSubSmsSwitchEnable(mSubSmsCb.isChecked());
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    private void setSubSmsSwitchEnable(final boolean checked) {
        progressView.show();
        SendCommandModel sm = new SendCommandModel();
        sm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sm.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sm.Token = globalVariablesp.getString("Access_Token", "");
        sm.CmdCode = Constant.CMD_SUBSMS_SWITCH_CODE;
        // Encodes the boolean as "1" or "0", the same values getSubSmsControlData reads back from
        // CmdValue.
        sm.Params = String.valueOf(checked ? 1 : 0);

        NetApi.sendCommand(sm, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    // hide is wrapped in a try block so an exception from the progress view cannot
                    // stop the toast below.
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (context != null) {
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // Only State_0 confirms the switch; the checkbox is then set to the requested
                // value, and the record area follows it, fetching records when the switch is
                // turned on.
                if (stateModel.getState() == Constant.State_0) {
                    mSubSmsCb.setChecked(checked);
                    if (!checked) {
                        mLayout.setVisibility(View.GONE);
                    } else {
                        mLayout.setVisibility(View.VISIBLE);
                        fetchSmsContent();
                    }
                } else if (stateModel.getState() == Constant.State_1800) {
                    if (context != null) {
                        Toast.makeText(context, R.string.location_monitor_tips, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_1801) {
                    if (context != null) {
                        Toast.makeText(context, R.string.app_State_1801, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_1802) {
                    if (context != null) {
                        Toast.makeText(context, R.string.app_State_1802, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_2200) {
                    // no message shown for this state
                } else {
                    if (context != null) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    }
                }
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Only logs the request; no data is loaded here.
        Log.v("ssms", "onLoadMoreRequested");
    }

    @Override
    public void onRefresh() {
        // Pull-down and pull-up both request the whole record list again, since no page or offset
        // is sent.
        fetchSmsContent();
    }

    @Override
    public void onLoadmore() {
        fetchSmsContent();
    }

    private void fetchSmsContent() {
        progressView.show();
        SmsRecordModel sm = new SmsRecordModel();
        sm.SerialNumber = globalVariablesp.getString("IMEI", "");
        Log.v("ssms", "SerialNumber : " + sm.SerialNumber);
        // SmsType is fixed at 3 for this screen's request.
        sm.SmsType = 3;
        sm.UserId = globalVariablesp.getInt("UserID", -1);
        sm.Token = globalVariablesp.getString("Access_Token", "");

        NetApi.getSmsRecord(sm, new JsonCallback<SmsRecordResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.phone_bill_fetchdata_fail, Toast.LENGTH_SHORT).show();
                // Finishing the SpringView here and in onResponse stops the header or footer
                // animation whether or not the request succeeded.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(SmsRecordResponseModel response, int id) {
                progressView.hide();
                springView.onFinishFreshAndLoad();
                if (response != null && response.State == Constant.State_0) {
                    // An empty or missing Item list keeps the rows already shown instead of
                    // clearing them.
                    if (response.Item != null && response.Item.size() > 0) {
                        mMessageAdapter.setNewData(getDateList(response.Item));
                    }
                }
            }
        });
    }

    /**
     * Groups records into runs that share a date, taking the date as the text before the first "T"
     * in CreateTime, and emits a header item for each run followed by its records. Records with an
     * empty CreateTime or no "T" are skipped. For example, CreateTime values "D1T08", "D1T09" and
     * "D2T07" give header D1, both D1 records, header D2, then the D2 record. Input order is kept,
     * so only consecutive records share a header.
     */
    private List<SmsRecordResponseModel.SmsRecordItemBean> getDateList(List<SmsRecordResponseModel.SmsRecordItemBean> data) {
        LinkedHashMap<String, List<SmsRecordResponseModel.SmsRecordItemBean>> alldata = new LinkedHashMap<>();
        String strIb = "";
        List<SmsRecordResponseModel.SmsRecordItemBean> dataItemList = new ArrayList<>();
        for (SmsRecordResponseModel.SmsRecordItemBean mi : data) {
            if (!TextUtils.isEmpty(mi.CreateTime)) {
                String[] dlit = mi.CreateTime.split("T");
                if (dlit != null && dlit.length > 1) {
                    // strIb is empty only before the first dated record, so that record opens the
                    // first group.
                    if (TextUtils.isEmpty(strIb)) {
                        strIb = dlit[0];
                        dataItemList.add(mi);
                    } else {
                        if (strIb.equals(dlit[0])) {
                            dataItemList.add(mi);
                        } else {
                            // A change of date stores the current group in alldata and starts a
                            // new list for the new date.
                            alldata.put(strIb, dataItemList);
                            dataItemList = new ArrayList<>();
                            strIb = dlit[0];
                            dataItemList.add(mi);
                        }
                    }
                }
            }
        }

        // Stores the last open group, which the loop itself never stores.
        alldata.put(strIb, dataItemList);

        List<SmsRecordResponseModel.SmsRecordItemBean> dataItemList_all = new ArrayList<>();

        // one header item per date, followed by that date's records
        Set<String> setKey = alldata.keySet();
        for (String key : setKey) {
            // Header rows are new beans that carry only the date in CreateTime, with isCheck set
            // to true.
            SmsRecordResponseModel.SmsRecordItemBean mmlri = new SmsRecordResponseModel.SmsRecordItemBean();
            mmlri.CreateTime = key;
            mmlri.isCheck = true;
            dataItemList_all.add(mmlri);

            dataItemList_all.addAll(alldata.get(key));
        }

        return dataItemList_all;
    }
}
