/*
 * Shows a device's message list as a pull-to-refresh, paged screen. Each page is fetched from the
 * server with the shared request model, whose PageNo is set by refresh and load-more and stepped
 * back on failure. Raw items build up across pages, and each load regroups them into the displayed
 * list, with a header row before each date group. The right title switches a check-box edit mode;
 * leaving it sends a delete request, either for all of the device's messages or for the checked
 * rows. Tapping an unread row marks it read, and leaving the screen asks the server to mark every
 * message read.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.MessageAdapter;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.DeleteMixMessageAllParModel;
import com.dortevio.kidswatch.model.DeleteMixMessgeParModel;
import com.dortevio.kidswatch.model.MixMessageListResult;
import com.dortevio.kidswatch.model.MixMessageModel;
import com.dortevio.kidswatch.model.SetMixMessageAllReadStatusModel;
import com.dortevio.kidswatch.model.SetMixMessageReadStatusModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：消息列表界面
 */
public class MessageActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.message_rv)
    RecyclerView recyclerView;
    @BindView(R.id.message_all_select_cb)
    CheckBox mAllSelectCb;
    @BindView(R.id.message_sv)
    SpringView springView;

    /**
     * Source of UserID, Access_Token and DeviceID for every request built here; missing values
     * fall back to -1 and the empty string.
     */
    private SharedPref globalVariablesp = null;
    private ProgressView progressView;
    /**
     * Single request object reused for every list fetch; only its PageNo changes after init,
     * through onRefresh, onLoadMoreRequested and the failure rollback in getMessageList.
     */
    private MixMessageModel mMixMessageModel = null;

    /**
     * Also the adapter's data, including the header rows with isDate set, so a click position or
     * check state indexes straight into this list.
     */
    private List<MixMessageListResult.ItemsBean> mMessageResultList = null;//按日期分组后的消息列表
    private MessageAdapter mMessageAdapter = null;
    /**
     * Ungrouped items gathered across pages; load-more appends here and regroups from it, because
     * header rows would otherwise be mixed into the data being extended.
     */
    private List<MixMessageListResult.ItemsBean> mOldMessageResultList = null;//旧消息列表

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);

        mMixMessageModel = new MixMessageModel();
        mMixMessageModel.UserId = globalVariablesp.getInt("UserID", -1);
        mMixMessageModel.Token = globalVariablesp.getString("Access_Token", "");
        mMixMessageModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.message_combine_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitleRight.setText(R.string.message_right_title);
        ltMainTitleRight.setVisibility(View.VISIBLE);

        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);

        // The adapter starts with no data; the first response supplies it through setNewData.
        mMessageAdapter = new MessageAdapter(context, R.layout.adapter_message_item, null, springView);
        //加载更多
        mMessageAdapter.openLoadMore(10, true);
        recyclerView.setAdapter(mMessageAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mMessageAdapter.setOnLoadMoreListener(this);
        // The position counts header rows too, because it indexes the grouped list. The row is
        // flagged read and redrawn before the server is told; the reply is never inspected, so the
        // local flag stays set whatever the outcome.
        mMessageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!mMessageResultList.get(position).IsRead) {
                    mMessageResultList.get(position).IsRead = true;
                    mMessageAdapter.notifyDataSetChanged();

                    SetMixMessageReadStatusModel smsm = new SetMixMessageReadStatusModel();
                    smsm.UserId = globalVariablesp.getInt("UserID", -1);
                    smsm.Token = globalVariablesp.getString("Access_Token", "");
                    smsm.Item = new ArrayList<SetMixMessageReadStatusModel.ItemsBean>();
                    SetMixMessageReadStatusModel.ItemsBean ib = new SetMixMessageReadStatusModel.ItemsBean();
                    ib.IsRead = true;
                    ib.MessageId = mMessageResultList.get(position).MessageId;
                    ib.MessageType = mMessageResultList.get(position).MessageType;
                    smsm.Item.add(ib);
                    NetApi.SetMixMessageReadStatus(smsm, new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(StateModel response, int id) {

                        }
                    });
                }
            }
        });
        // Unchecking any row clears select-all. Checking one sets select-all only when no row,
        // header rows included, still has isDel false. Example: with three rows of which two are
        // checked, the loop finds the third, bflag becomes true and select-all stays unchecked.
        mMessageAdapter.setOnCheckChangedListener(new MessageAdapter.OnCheckChangedListener() {
            @Override
            public void checkChange(boolean isChecked) {
                if (!isChecked) {
                    mAllSelectCb.setChecked(false);
                } else {
                    if (mMessageResultList != null && mMessageResultList.size() > 0) {
                        boolean bflag = false;
                        for (MixMessageListResult.ItemsBean ib : mMessageResultList) {
                            if (!ib.isDel) {
                                bflag = true;
                                break;
                            }
                        }

                        mAllSelectCb.setChecked(!bflag);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getMessageList();
    }

    /**
     * Shared by refresh and load-more: page 1 replaces the whole list, while later pages are
     * appended to the raw list and regrouped.
     */
    private void getMessageList() {
        progressView.show();
        NetApi.GetMixMessageList(mMixMessageModel, new JsonCallback<MixMessageListResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                // Rolls back the increment made by onLoadMoreRequested, so the next load-more asks
                // for the same page again.
                mMixMessageModel.PageNo--;
                springView.onFinishFreshAndLoad();
                mMessageAdapter.notifyDataChangedAfterLoadMore(false);
            }

            @Override
            public void onResponse(MixMessageListResult response, int id) {
                progressView.hide();
                // When page 1 returns no items, a tip is shown and the method returns early, so
                // the previously shown list and the select-all pass below are left as they were.
                if (mMixMessageModel.PageNo == 1) {
                    if (response.Items == null) {
                        Toast.makeText(context, R.string.message_sos_alert_tips, Toast.LENGTH_SHORT).show();
                        springView.onFinishFreshAndLoad();
                        return;
                    }

                    mOldMessageResultList = response.Items;
                    mMessageResultList = getDateList(response.Items);
                    mMessageAdapter.setNewData(mMessageResultList);
                    springView.onFinishFreshAndLoad();
                    //判断是否请求数据已经是全部数据
                    if (response.State == Constant.State_100) {
                        Toast.makeText(context, R.string.message_sos_alert_tips, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // State_100 on a later page ends paging. Clearing the raw list does not empty
                    // the screen, because the displayed list is a separate one built by
                    // getDateList.
                    if (response.State == Constant.State_100) {
                        //清空以前列表
                        mOldMessageResultList.clear();
                        mMessageAdapter.notifyDataChangedAfterLoadMore(false);
                    } else {
                        mMessageAdapter.notifyDataChangedAfterLoadMore(true);
                        //加载更多
                        if (response.Items != null) {
                            mOldMessageResultList.addAll(response.Items);
                        }
                        mMessageResultList = getDateList(mOldMessageResultList);
                        mMessageAdapter.setNewData(mMessageResultList);
                        mMessageAdapter.notifyDataSetChanged();
                    }
                }

                // Keeps select-all consistent: while it is checked, rows that just arrived are
                // also flagged for deletion.
                if (mMessageResultList != null && mMessageResultList.size() > 0) {
                    for (MixMessageListResult.ItemsBean ib : mMessageResultList) {
                        if (mAllSelectCb.isChecked()) {
                            ib.isDel = true;
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick({R.id.message_all_select_cb, R.id.lt_main_title_right, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_all_select_cb:
                // The checkbox has already toggled by the time the click arrives, so its current
                // state is copied onto every row, header rows included.
                if (mMessageResultList != null && mMessageResultList.size() > 0) {
                    for (MixMessageListResult.ItemsBean ib : mMessageResultList) {
                        ib.isDel = mAllSelectCb.isChecked();
                    }
                    mMessageAdapter.notifyDataSetChanged();
                    mAllSelectCb.setChecked(mAllSelectCb.isChecked());
                }
                break;
            case R.id.lt_main_title_left:
                // The mark-all-read request goes out before finish, so it is sent even though the
                // screen closes at once.
                setMessageAllReadStatus();
                finish();
                break;
            case R.id.lt_main_title_right:
                // The first tap enters edit mode. The second tap leaves it and at once deletes the
                // selection, so with nothing checked an empty Items list is sent.
                if (!mMessageAdapter.isShowModeEnable()) {
                    mAllSelectCb.setVisibility(View.VISIBLE);
                    ltMainTitleRight.setText(getString(R.string.message_del));
                    mMessageAdapter.setShowModeEnable(true);
                } else {
                    mAllSelectCb.setVisibility(View.GONE);
                    ltMainTitleRight.setText(getString(R.string.message_right_title));
                    mMessageAdapter.setShowModeEnable(false);
                    processDelMixMessage();
                }
                break;
        }
    }

    /**
     * 删除消息
     */
    private void processDelMixMessage() {
        // With select-all checked, a single request deletes every message for the device instead
        // of listing them.
        if (mAllSelectCb.isChecked()) {
            DeleteMixMessageAllParModel dmam = new DeleteMixMessageAllParModel();
            dmam.DeviceId = globalVariablesp.getInt("DeviceID", -1);
            dmam.Token = globalVariablesp.getString("Access_Token", "");
            dmam.UserId = globalVariablesp.getInt("UserID", -1);
            NetApi.delAllMixMessage(dmam, new JsonCallback<StateModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(StateModel response, int id) {
                    // State_0 counts as success. The list is emptied and set to null, and PageNo
                    // goes back to 1, so the next fetch starts over; nothing happens if the list
                    // was already empty or null.
                    if (response != null && response.getState() == Constant.State_0) {
                        if (mMessageResultList != null && mMessageResultList.size() > 0) {
                            mMessageResultList.clear();
                            mMessageResultList = null;
                            mMixMessageModel.PageNo = 1;
                            mMessageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            // Collects the id and type of each flagged row to delete; if the list is null, the
            // request goes out with an empty list.
            List<DeleteMixMessgeParModel.MixMessageListModel> delData = new ArrayList<>();
            delData.clear();
            if (mMessageResultList != null) {
                for (MixMessageListResult.ItemsBean ib : mMessageResultList) {
                    if (ib.isDel) {
                        DeleteMixMessgeParModel.MixMessageListModel mm = new DeleteMixMessgeParModel.MixMessageListModel();
                        mm.MessageId = ib.MessageId;
                        mm.MessageType = ib.MessageType;
                        delData.add(mm);
                    }
                }
            }
            DeleteMixMessgeParModel dmpm = new DeleteMixMessgeParModel();
            dmpm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
            dmpm.Token = globalVariablesp.getString("Access_Token", "");
            dmpm.UserId = globalVariablesp.getInt("UserID", -1);
            dmpm.Items = delData;
            NetApi.delMixMessage(dmpm, new JsonCallback<StateModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(StateModel response, int id) {
                    // On success the first page is reloaded, which drops the deleted rows and
                    // rebuilds the grouping.
                    if (response != null && response.getState() == Constant.State_0) {
                        onRefresh();
                    }
                }
            });
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnreadEvent event) {
        // Only events whose flag is 5 reload the list; all other MessageUnreadEvent values are
        // ignored here.
        if (event.getFlag() == 5) {
            onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass handles back, which usually finishes the activity, so the
        // request is fired while the screen is closing.
        setMessageAllReadStatus();//设置所有消息阅读状态为阅读状态
    }

    private void setMessageAllReadStatus() {
        SetMixMessageAllReadStatusModel sarsm = new SetMixMessageAllReadStatusModel();
        sarsm.UserId = globalVariablesp.getInt("UserID", -1);
        sarsm.Token = globalVariablesp.getString("Access_Token", "");
        sarsm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        NetApi.SetMixMessageAllReadStatus(sarsm, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(StateModel response, int id) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before fetching; getMessageList undoes this if the request fails.
        mMixMessageModel.PageNo++;
        initData(null);
    }

    @Override
    public void onRefresh() {
        // Resets paging, so the response takes the page-1 branch and replaces both lists.
        mMixMessageModel.PageNo = 1;
        initData(null);
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * Turns a flat list into a list with a header row before each group. Grouping merges only
     * consecutive items that share the text before the first space of their reformatted
     * CreateTime, so equal dates must already be adjacent. Example: items timed D1 10:00, D1 09:00
     * and D2 18:00 give [header D1, m1, m2, header D2, m3]. An empty input gives one header row
     * whose CreateTime is the empty string.
     */
    private List<MixMessageListResult.ItemsBean> getDateList(List<MixMessageListResult.ItemsBean> data) {
        LinkedHashMap<String, List<MixMessageListResult.ItemsBean>> alldata = new LinkedHashMap<>();
        String strIb = "";

        List<MixMessageListResult.ItemsBean> dataItemList = new ArrayList<MixMessageListResult.ItemsBean>();
        for (MixMessageListResult.ItemsBean mi : data) {
            if (!TextUtils.isEmpty(mi.CreateTime)) {
                ToolsClass tolsClass = new ToolsClass();
                // Writes the reformatted time back into the caller's item, so the raw list is
                // changed too, and the adapter shows the new form.
                mi.CreateTime = tolsClass.getStringToCal(mi.CreateTime);
                String[] dlit = mi.CreateTime.split(" ");
                // Items whose time has no space, or whose CreateTime is empty, are left out of the
                // result.
                if (dlit != null && dlit.length > 1) {
                    if (TextUtils.isEmpty(strIb)) {
                        strIb = dlit[0];
                        dataItemList.add(mi);
                    } else if (strIb.equals(dlit[0])) {
                        dataItemList.add(mi);
                    } else {
                        // A new key closes the current run: it is stored under its key and a fresh
                        // list is started for the new one.
                        alldata.put(strIb, dataItemList);
                        dataItemList = new ArrayList<MixMessageListResult.ItemsBean>();
                        strIb = dlit[0];
                        dataItemList.add(mi);
                    }
                }
            }
        }

        // Stores the last run, which the loop never flushes because no further key follows it.
        alldata.put(strIb, dataItemList);
        List<MixMessageListResult.ItemsBean> dataItemList_all = new ArrayList<MixMessageListResult.ItemsBean>();
        Set<String> setKey = alldata.keySet();
        Iterator<String> iterator = setKey.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Synthetic header row: isDate marks it as a header, and CreateTime holds the group
            // key instead of a message time.
            MixMessageListResult.ItemsBean mmlri = new MixMessageListResult.ItemsBean();
            mmlri.CreateTime = key;
            mmlri.isDate = true;
            dataItemList_all.add(mmlri);
            dataItemList_all.addAll(alldata.get(key));
        }
        return dataItemList_all;
    }
}
