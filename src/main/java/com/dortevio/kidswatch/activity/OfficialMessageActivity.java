/*
 * Shows a paged list of official messages fetched from the server, with pull-to-refresh from the
 * SpringView and load-more from the adapter. Both gestures change PageNo on one shared request
 * model, which init builds from the stored user id, token and device id, and then re-run initData,
 * which posts that model. successMessage either replaces the list (page 1) or appends to it (later
 * pages), and failMessage undoes the page step. Tapping an item marks it read locally and on the
 * server, then opens its HTML content in OfficialMessageContentActivity.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.OfficialMessageAdapter;
import com.dortevio.kidswatch.model.GetOfficialMessageParModel;
import com.dortevio.kidswatch.model.OfficialMessageListResult;
import com.dortevio.kidswatch.model.SetOfficialMessageStatusParMode;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OfficialMessageActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.offical_message_sv)
    SpringView springView;
    @BindView(R.id.offical_message_rv)
    RecyclerView recyclerView;

    private SharedPref globalVariablesp = null;


    /**
     * Request reused for every page: init reads the credentials into it once, and after that only
     * PageNo changes.
     */
    private GetOfficialMessageParModel mGetOfficialMessageParModel = null;
    private OfficialMessageAdapter mOfficialMessageAdapter = null;
    private ProgressView progressView;
    /**
     * The same list object is handed to the adapter by setNewData, so later pages are appended
     * into it and the item click handler reads from it by adapter position.
     */
    private List<OfficialMessageListResult.ItemsBean> mOfficialResultList;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);

        mGetOfficialMessageParModel = new GetOfficialMessageParModel();
        // -1 and the empty string are the fallbacks when nothing is stored, and they are sent as
        // they are.
        mGetOfficialMessageParModel.UserId = globalVariablesp.getInt("UserID", -1);
        mGetOfficialMessageParModel.Token = globalVariablesp.getString("Access_Token", "");
        mGetOfficialMessageParModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);

    }

    @Override
    public void initView() {
        super.initView();

        ltMainTitle.setText(R.string.message_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);


        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Starts with no data; the first successful page-1 response supplies the list.
        mOfficialMessageAdapter = new OfficialMessageAdapter(context, R.layout.adapter_official_message_item, null);
        // Turns on the adapter's load-more with 10 as its page-size argument; scrolling to the end
        // then calls onLoadMoreRequested.
        mOfficialMessageAdapter.openLoadMore(10, true);
        recyclerView.setAdapter(mOfficialMessageAdapter);

    }

    @Override
    public void initListener() {
        super.initListener();
        mOfficialMessageAdapter.setOnLoadMoreListener(this);

        mOfficialMessageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only an unread item sends the status request. The flag is flipped locally and
                // the list redrawn first, and both callbacks ignore the result, so the item shows
                // as read even if the request fails.
                if (!mOfficialResultList.get(position).IsRead) {
                    mOfficialResultList.get(position).IsRead = true;

                    mOfficialMessageAdapter.notifyDataSetChanged();

                    SetOfficialMessageStatusParMode sms = new SetOfficialMessageStatusParMode();

                    sms.UserId = globalVariablesp.getInt("UserID", -1);
                    sms.Token = globalVariablesp.getString("Access_Token", "");
                    sms.DeviceId = globalVariablesp.getInt("DeviceID", -1);

                    // The request carries just this one message id.
                    sms.Items = new ArrayList<>();

                    if (!sms.Items.contains(mOfficialResultList.get(position).Id))
                        sms.Items.add(mOfficialResultList.get(position).Id);

                    NetApi.setOfficialMessageReadStatus(sms, new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(StateModel stateModel, int id) {

                        }
                    });
                }

                // Opened for read and unread items alike; the HTML body is passed as an intent
                // extra.
                Intent it = new Intent();
                it.setClass(OfficialMessageActivity.this, OfficialMessageContentActivity.class);
                it.putExtra("official_message_content", mOfficialResultList.get(position).Content);
                startActivity(it);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Refresh and load-more also come through here, so each load uses whatever PageNo is
        // current.
        getOfficialMessageList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_message;
    }

    private void getOfficialMessageList() {
        // Hidden again in both failMessage and successMessage.
        progressView.show();

        NetApi.getOfficialMessage(mGetOfficialMessageParModel, new JsonCallback<OfficialMessageListResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                failMessage();
            }

            @Override
            public void onResponse(OfficialMessageListResult response, int id) {
                successMessage(response);
            }
        });
    }

    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1 loads, the next scroll asks for page 2; if that fails, failMessage
        // steps back to 1, so the next attempt asks for page 2 again.
        mGetOfficialMessageParModel.PageNo++;
        initData(null);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes successMessage replace the list instead of appending.
        mGetOfficialMessageParModel.PageNo = 1;
        initData(null);
    }

    /**
     * Required by SpringView's listener, but paging is driven by the adapter, so this does
     * nothing.
     */
    @Override
    public void onLoadmore() {

    }

    public void failMessage() {
        progressView.hide();

        Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();

        // Undoes the increment from onLoadMoreRequested so that a retry asks for the same page.
        mGetOfficialMessageParModel.PageNo--;
        springView.onFinishFreshAndLoad();
        // false tells the adapter that this load-more attempt brought no data.
        mOfficialMessageAdapter.notifyDataChangedAfterLoadMore(false);
    }

    private void successMessage(OfficialMessageListResult response) {
        progressView.hide();
        // Page 1 replaces the whole list; any later page is appended.
        if (mGetOfficialMessageParModel.PageNo == 1) {
            // A null item list keeps the old data and only shows the tip string.
            if (response.Items == null) {
                Toast.makeText(context, R.string.message_sos_alert_tips, Toast.LENGTH_SHORT).show();
            } else {
                mOfficialResultList = response.Items;
                mOfficialMessageAdapter.setNewData(mOfficialResultList);

                springView.onFinishFreshAndLoad();
                // State_100 still shows the returned items but also shows the tip.
                if (response.State == Constant.State_100) {
                    Toast.makeText(context, R.string.message_sos_alert_tips, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // On later pages State_100 ends paging: nothing is appended, and the adapter is told
            // that no more data follows.
            if (response.State != Constant.State_100) {
                mOfficialMessageAdapter.notifyDataChangedAfterLoadMore(true);

                // Appends into the list the adapter already holds, then redraws.
                if (response.Items != null)
                    mOfficialResultList.addAll(response.Items);
                mOfficialMessageAdapter.notifyDataSetChanged();
            } else
                mOfficialMessageAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }
}
