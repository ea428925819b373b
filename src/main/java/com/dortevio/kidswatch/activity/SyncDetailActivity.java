/*
 * Shows a paged list of textbook units or poems that the user can pick from, up to five at a time,
 * then sends the picked items to the watch service as a listen task. The launching Intent decides
 * the mode: an index of 1 or 2 loads unit data through fetchSyncData, and any other index loads
 * poems through fetchPoemData. Both paths turn server items into rows in the shared mData list
 * that backs the adapter. Pull-down refresh resets mPageNo to 1 and pull-up load-more increments
 * it before the same fetch runs, and a failed request steps the page back. Audio playback is
 * released on pause, on screen lock and on refresh.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.SyncDetailNewChildAdapter;
import com.dortevio.kidswatch.fragment.BabyIistenFragment;
import com.dortevio.kidswatch.model.PoemDetailModel;
import com.dortevio.kidswatch.model.PoemDetailResponseModel;
import com.dortevio.kidswatch.model.SetLearnTaskResult;
import com.dortevio.kidswatch.model.SetMEListenTaskModel;
import com.dortevio.kidswatch.model.SyncDetailData;
import com.dortevio.kidswatch.model.SyncDetailModel;
import com.dortevio.kidswatch.model.SyncDetailResponseModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.receiver.ScreenObserver;
import com.dortevio.kidswatch.utils.MediaPlayerManager;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课本详情
 */
public class SyncDetailActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.sfc_title_tv)
    TextView mTitleTv;
    @BindView(R.id.sfc_scan_iv)
    ImageView mSendIv;
    @BindView(R.id.sync_detail_sv)
    SpringView springView;
    @BindView(R.id.sync_detail_rv)
    RecyclerView recyclerView;
    /**
     * Selected rows keyed by their id; the item click handler keeps it in step with each row's
     * itemSelectMark flag and caps it at five entries.
     */
    public HashMap<String, SyncDetailData> selectPositionList = new HashMap<>();
    private ProgressView progressView;
    /**
     * 上拉加载下拉刷新滑动view的数据适配器
     */
    private SyncDetailNewChildAdapter mSyncDetailAdapter;
    /**
     * Rows gathered from every loaded page; both fetch paths append to it, the adapter is pointed
     * at it on page 1, and getJsonData reads the selection flags from it.
     */
    private ArrayList<SyncDetailData> mData;
    /**
     * Page to request next, counted from 1; it is stepped back on a failed request (never below 1)
     * and clamped to the server's pageCount on success.
     */
    private int mPageNo = 1;
    private SharedPref globalVariablesp;
    /**
     * True when the launching index is 1 or 2; initData, onRefresh and onLoadmore use it to choose
     * unit data over poem data.
     */
    private boolean mIsSync = false;
    /**
     * Taken from the launching Intent and -1 when absent; fetchSyncData also uses it to choose
     * which unit endpoint to call.
     */
    private int mSubjectId = -1;
    private long mTutId = -1;
    private String mModuleType;
    private ScreenObserver screenObserver;
    /**
     * Forwarded unchanged to the search screen so that it opens in the same mode.
     */
    private int mIndex = -1;

    /**
     * Builds the preference handle, the progress view, the empty row list and the screen-state
     * observer that the later methods rely on.
     */
    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        mData = new ArrayList<SyncDetailData>();
        screenObserver = new ScreenObserver(context);
    }

    @Override
    public void initView() {
        super.initView();
        mSendIv.setImageResource(R.drawable.send_bg);
        // Int and long extras default to -1 when absent, so an Intent without an index leaves
        // mIsSync false and poem data is loaded; for example, an index of 2 makes mIsSync true.
        if (getIntent() != null) {
            String strTitle = getIntent().getStringExtra(Constant.EXTRA_NAME);
            mTitleTv.setText(strTitle);
            mIndex = getIntent().getIntExtra(Constant.EXTRA_INDEX, -1);
            mIsSync = ((mIndex == 1) || (mIndex == 2)) ? true : false;
            mSubjectId = getIntent().getIntExtra(Constant.EXTRA_SUBJECT_ID, -1);
            mTutId = getIntent().getLongExtra(Constant.EXTRA_TUT_ID, -1);
            mModuleType = getIntent().getStringExtra(Constant.EXTRA_MODULE_TYPE);
        }
        //　设置上拉下拉刷新view
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // The adapter starts with no data; the fetch callbacks hand it mData through setNewData
        // once page 1 arrives.
        mSyncDetailAdapter = new SyncDetailNewChildAdapter(context, R.layout.adapter_sync_detail_item_layout, null);
        recyclerView.setAdapter(mSyncDetailAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mSyncDetailAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LinearLayout layout = (LinearLayout) view;
                ImageView checkBox = (ImageView) view.findViewById(R.id.baby_listen_res_checkBox);
                // Tapping a selected row clears it, while tapping an unselected row selects it
                // only when fewer than five are selected, so a sixth pick shows a tip instead; the
                // list is then redrawn to refresh the checkboxes.
                if (mData.get(position).itemSelectMark) {
                    mData.get(position).itemSelectMark = false;
                    selectPositionList.remove(mData.get(position).id);
                } else if (selectPositionList.size() < 5) {
                    mData.get(position).itemSelectMark = true;
                    selectPositionList.put(mData.get(position).id, mData.get(position));
                } else {
                    Toast.makeText(context, R.string.sync_select_more_tip, Toast.LENGTH_SHORT).show();
                }
                mSyncDetailAdapter.notifyDataSetChanged();
                Log.d("BabyListenActivity", "selectionList=" + BabyIistenFragment.selectPositionList.toString());
            }
        });
        // When the screen turns off, audio is released and the adapter's setPlay is called before
        // a redraw, so the rows reflect the stopped playback.
        screenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Log.d("BabyListenActivity", "开锁");
            }

            @Override
            public void onScreenOff() {
                Log.d("BabyListenActivity", "关锁");
                //关锁后停止音频播放，并关闭播放界面
                MediaPlayerManager.release();
                mSyncDetailAdapter.setPlay();
                mSyncDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The first load uses the initial mPageNo of 1.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (mIsSync) {
            //获取同步学数据
            fetchSyncData();
        } else {
            //获取诗词数据
            fetchPoemData();
        }
    }

    /**
     * Requests the current page of units and appends new ones to mData; both callbacks close the
     * progress view and end the spring view's refresh or load state.
     */
    private void fetchSyncData() {
        progressView.show();
        JsonCallback<SyncDetailResponseModel> callback = new JsonCallback<SyncDetailResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Undoes the increment made by onLoadmore so that the same page is asked for again
                // next time; the floor keeps a failed refresh at page 1.
                mPageNo--;
                if (mPageNo < 1) {
                    mPageNo = 1;
                }
                springView.onFinishFreshAndLoad();
                progressView.hide();
            }

            @Override
            public void onResponse(SyncDetailResponseModel response, int id) {
                if ((response != null) && (response.status.equals("1")) && (response.value != null)) {
                    // Clamps the page to the server's last one; for example, with pageCount 3, an
                    // extra pull that raised mPageNo to 4 sets it back to 3.
                    if (mPageNo > response.value.pageCount) {
                        mPageNo = response.value.pageCount;
                    }
                    if ((response.value.unints != null) && (response.value.unints.length > 0)) {
                        for (SyncDetailResponseModel.SyncUnit su : response.value.unints) {
                            SyncDetailData sd = new SyncDetailData();
                            sd.id = su.eId;
                            sd.name = su.name;
                            sd.indexNo = su.indexNo;
                            sd.moduleType = mModuleType;
                            sd.subjectId = mSubjectId;
                            sd.tutId = response.value.tutId;
                            // contains relies on SyncDetailData.equals, so a row judged equal to
                            // one already held is not added again.
                            if (!mData.contains(sd)) {
                                mData.add(sd);
                            }
                        }
                        // On page 1 the adapter receives mData itself; later pages only grow that
                        // same list, so a notify is enough to show them.
                        if (mPageNo == 1) {
                            mSyncDetailAdapter.setNewData(mData);
                        }
                        mSyncDetailAdapter.notifyDataSetChanged();
                    } else {
                        // A page with no units is treated as the end of the list and only shows a
                        // tip.
                        Toast.makeText(context, R.string.baby_listen_loadMore_tips, Toast.LENGTH_SHORT).show();
                    }
                }
                springView.onFinishFreshAndLoad();
                progressView.hide();
            }
        };

        // The request combines the stored device id and model type with the values from the
        // Intent; a device id that was never stored is sent as the text "-1".
        SyncDetailModel sm = new SyncDetailModel();
        int nMachineNo = globalVariablesp.getInt("DeviceID", -1);
        sm.machine_no = String.valueOf(nMachineNo);
        sm.modelCode = globalVariablesp.getString("Type", "");
        sm.pageno = mPageNo;
        sm.subjectid = mSubjectId;
        sm.tutId = mTutId;
        /**
         * subjectid为1时获取语文同步数据
         * 其他获取英语同步数据
         */
        if (mSubjectId == 1) {
            NetApi.fetchChinSyncDetailData(sm, callback);
        } else {
            NetApi.fetchEngSyncDetailData(sm, callback);
        }
    }

    /**
     * Follows the same flow as fetchSyncData for poems, but the request carries only device, model
     * and page, and each row takes its moduleType from the response rather than from the Intent.
     */
    private void fetchPoemData() {
        progressView.show();
        PoemDetailModel pdm = new PoemDetailModel();
        int nMachineNo = globalVariablesp.getInt("DeviceID", -1);
        pdm.machine_no = String.valueOf(nMachineNo);
        pdm.modelCode = globalVariablesp.getString("Type", "");
        pdm.pageno = mPageNo;
        NetApi.fetchPoemDetailData(pdm, new JsonCallback<PoemDetailResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                mPageNo--;
                if (mPageNo < 1) {
                    mPageNo = 1;
                }
                springView.onFinishFreshAndLoad();
                progressView.hide();
            }

            @Override
            public void onResponse(PoemDetailResponseModel response, int id) {
                if ((response != null) && (response.status.equals("1")) && (response.value != null)) {
                    if (mPageNo > response.value.pageCount) {
                        mPageNo = response.value.pageCount;
                    }
                    if ((response.value.poetry != null) && (response.value.poetry.length > 0)) {
                        for (PoemDetailResponseModel.PoemDetailItem pi : response.value.poetry) {
                            SyncDetailData sd = new SyncDetailData();
                            // Poem ids are turned into strings so that they share the id form used
                            // as keys in selectPositionList.
                            sd.id = String.valueOf(pi.id);
                            sd.name = pi.title;
                            sd.indexNo = pi.no;
                            sd.moduleType = response.value.moduleType;
                            sd.subjectId = mSubjectId;
                            if (!mData.contains(sd)) {
                                mData.add(sd);
                            }
                        }
                        if (mPageNo == 1) {
                            mSyncDetailAdapter.setNewData(mData);
                        }
                        mSyncDetailAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, R.string.baby_listen_loadMore_tips, Toast.LENGTH_SHORT).show();
                    }
                }
                springView.onFinishFreshAndLoad();
                progressView.hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_detail;
    }

    /**
     * Routes the three title-bar icons; on this screen the scan icon shows the send image and
     * sends the current selection.
     */
    @OnClick({R.id.sfc_back_iv, R.id.sfc_scan_iv, R.id.sfc_search_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sfc_back_iv:
                finish();
                break;
            case R.id.sfc_scan_iv:
                sendData();
                break;
            case R.id.sfc_search_iv:
                processSearch();
                break;
            default:
                break;
        }
    }

    private void processSearch() {
        Intent it = new Intent(context, SyncSearchActivity.class);
        it.putExtra(Constant.EXTRA_INDEX, mIndex);
        ToolsClass.returnAcyivity(context, it);
    }

    /**
     * 页面onPause时需要释放音频播放资源
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayerManager.pause();
        MediaPlayerManager.release();
    }

    /**
     * 页面销毁前需要注销关锁监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenObserver.stopScreenStateUpdate();
    }

    /**
     * Builds a one-element JSON array that holds listen settings read from preferences, with
     * defaults of listen type 0, week index 2 and duration 15, plus a unitInfo array with the id
     * and name of every row whose itemSelectMark is set, in list order. If a put throws, the outer
     * array stays empty.
     */
    private String getJsonData() {
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        try {
            jo.put("listenType", globalVariablesp.getInt(Constant.PARAM_LISTEN_TYPE, 0));
            jo.put("subId", globalVariablesp.getInt(Constant.PARAM_SUBJECT_ID, -1));
            jo.put("bookId", globalVariablesp.getLong(Constant.PARAM_BOOK_ID, -1));
            jo.put("bookname", globalVariablesp.getString(Constant.PARAM_BOOK_NAME, ""));
            jo.put("weekIndex", globalVariablesp.getInt(Constant.PARAM_WEEK_INDEX, 2));
            jo.put("startTime", globalVariablesp.getString(Constant.PARAM_START_TIME, ""));
            jo.put("continueTime", globalVariablesp.getInt(Constant.PARAM_CONTINUE_TIME, 15));

            JSONArray jaa = new JSONArray();
            // A null list is treated as having no rows, which gives an empty unitInfo.
            int len = mData != null ? mData.size() : 0;
            for (int i = 0; i < len; i++) {
                if (mData.get(i).itemSelectMark) {
                    JSONObject joo = new JSONObject();
                    joo.put("catalogId", String.valueOf(mData.get(i).id));
                    joo.put("catalogName", mData.get(i).name);
                    jaa.put(joo);
                }
            }
            jo.put("unitInfo", jaa);
            ja.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ja.toString();
    }

    /**
     * Parses the JSON from getJsonData again to copy the schedule fields into the task model, and
     * also sends the whole JSON text as SourceID. An empty array leaves those schedule fields
     * unset.
     */
    private void sendData() {
        String strContent = getJsonData();
        SetMEListenTaskModel stm = new SetMEListenTaskModel();
        stm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        stm.MEListenId = globalVariablesp.getInt(Constant.PARAM_MELISTEN_ID, 0);
        // A stored listen id above zero marks the task as a change to an existing one and carries
        // the stored switch state; any other stored value, including a negative one, is sent as 0.
        if (stm.MEListenId > 0) {
            stm.ModifyFlag = "0001";
            stm.Switch = globalVariablesp.getBoolean(Constant.PARAM_MELISTEN_SWITCH, false);
        } else {
            stm.MEListenId = 0;
        }
        try {
            JSONArray ja = new JSONArray(strContent);
            int len = ja.length();
            if (len > 0) {
                JSONObject jo = ja.getJSONObject(0);
                stm.Duration = jo.getInt("continueTime");
                stm.WeekDay = jo.getInt("weekIndex");
                stm.METype = jo.getInt("listenType");
                stm.StartTime = jo.getString("startTime");
                stm.CompletedTime = jo.getString("startTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stm.SourceID = strContent;
        stm.Token = globalVariablesp.getString("Access_Token", "");
        // Only a response whose State equals Constant.State_0 moves on to SyncLearningActivity.
        NetApi.setMornigEveningListenTask(stm, new JsonCallback<SetLearnTaskResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SetLearnTaskResult response, int id) {
                if ((response != null) && (response.State == Constant.State_0)) {
                    ToolsClass.startNewAcyivity(context, SyncLearningActivity.class);
                }
            }
        });
    }

    /**
     * Stops playback and reloads from page 1; mData is not cleared, so rows already held are
     * skipped by the contains check and only new ones are appended.
     */
    @Override
    public void onRefresh() {
        MediaPlayerManager.release();
        mSyncDetailAdapter.setPlay();
        mPageNo = 1;
        if (mIsSync) {
            fetchSyncData();
        } else {
            fetchPoemData();
        }
    }

    /**
     * Advances the page before fetching; the fetch callbacks undo this on failure or clamp it when
     * it passes pageCount.
     */
    @Override
    public void onLoadmore() {
        mPageNo++;
        if (mIsSync) {
            fetchSyncData();
        } else {
            fetchPoemData();
        }
    }

    /**
     * Paging is driven by the SpringView's onLoadmore, so this adapter load-more hook does
     * nothing.
     */
    @Override
    public void onLoadMoreRequested() {
    }
}
