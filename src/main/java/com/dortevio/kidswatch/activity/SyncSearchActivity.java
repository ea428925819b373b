/*
 * Searches synced course content by keyword, lets the user mark entries, and submits the marked
 * entries as a listening task built from stored settings. Without an index extra it runs a global
 * search shown as grouped, expandable lists. With index 1, 2 or 3 it runs a paged search of one
 * category into a flat, selectable list. The search button, the keyboard action, pull-to-refresh,
 * the load-more footer, and onResume after a "more" launch all go through search(), which reads
 * the shared mPageNo and mIndex. Marked rows carry itemSelectMark and are tracked in
 * selectPositionList, and sendData serialises them with SharedPref settings before posting. Audio
 * playback is stopped on a new search, on refresh, on pause and when the screen turns off.
 */
package com.dortevio.kidswatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.SecondaryListAdapter;
import com.dortevio.kidswatch.adapter.SyncDetailNewChildAdapter;
import com.dortevio.kidswatch.adapter.SyncSearchAllRecyclerAdapter;
import com.dortevio.kidswatch.fragment.BabyIistenFragment;
import com.dortevio.kidswatch.model.SetLearnTaskResult;
import com.dortevio.kidswatch.model.SetMEListenTaskModel;
import com.dortevio.kidswatch.model.SyncChinSearchResponseModel;
import com.dortevio.kidswatch.model.SyncDetailData;
import com.dortevio.kidswatch.model.SyncEngSearchResponseModel;
import com.dortevio.kidswatch.model.SyncPoemSearchResponseModel;
import com.dortevio.kidswatch.model.SyncSearchAllModel;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.receiver.ScreenObserver;
import com.dortevio.kidswatch.utils.MediaPlayerManager;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own SpringView refresh listener. The adapter load-more callback is empty, so paging
 * comes only from the SpringView footer through onLoadmore.
 */
public class SyncSearchActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.sfc_back_iv)
    ImageView mBack;

    @BindView(R.id.sfc_title_tv)
    TextView mTitle;

    @BindView(R.id.sfc_search_iv)
    ImageView mTitleSearchBtn;

    @BindView(R.id.sfc_scan_iv)
    ImageView mTitleSendBtn;

    @BindView(R.id.sync_search_et)
    EditText mSearchEt;

    @BindView(R.id.sync_search_search_btn)
    ImageButton mSearchBtn;

    @BindView(R.id.sync_search_tip_tv)
    TextView mSearchTipTv;

    @BindView(R.id.sync_search_rv)
    RecyclerView recyclerView;

    @BindView(R.id.sync_search_sv)
    SpringView springView;

    /**
     * initView creates only one of these two adapters, chosen by mIndex, and the other stays null.
     * Code throughout tests for null to act on whichever mode is current.
     */
    private SyncSearchAllRecyclerAdapter mSyncSearchAllRecyclerAdapter;
    private SyncDetailNewChildAdapter mSyncDetailAdapter;
    private SharedPref globalVariablesp;
    /**
     * Holds the selected single-course rows, keyed by row id. The item click handler caps it at
     * five entries, and every new search empties it.
     */
    public HashMap<String,SyncDetailData> selectPositionList = new HashMap<>();
    /**
     * mPageNo is the 1-based page sent with each request. mIndex is -1 for global search and 1, 2
     * or 3 for the Chinese, English or poem search, as read from the launching intent.
     */
    private int mPageNo=1, mIndex = -1;
    /**
     * Holds single-course rows accumulated across pages. The same list object is handed to the
     * detail adapter, and its itemSelectMark flags drive both the check marks and getJsonData.
     */
    private ArrayList<SyncDetailData> mData;
    /**
     * Holds the groups for the global-search adapter; each successful global response rebuilds it
     * from scratch.
     */
    private List<SecondaryListAdapter.DataTree<String, SyncSearchAllResponseModel.SyncSearchAllInfoItem>> mSecondaryDatas = null;
    /**
     * mModuleType is copied onto Chinese and English rows. mSearchText is the keyword passed in by
     * a "more" launch.
     */
    private String mModuleType,mSearchText = null;
    /**
     * True when launched from a group's "more" action; onResume consumes it to run that search
     * once.
     */
    private boolean mSearchFlag = false;
    private ScreenObserver screenObserver;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        mData = new ArrayList<>();
        mSecondaryDatas = new ArrayList<>();
        // The observer is registered in initListener and unregistered in onDestroy.
        screenObserver = new ScreenObserver(context);
    }

    @Override
    public void initView() {
        super.initView();
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.sync_search_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitleSearchBtn.setVisibility(View.GONE);
        mTitleSendBtn.setImageResource(R.drawable.send_bg);
        mTitleSendBtn.setVisibility(View.VISIBLE);
        //获得intent中传递过来的数据
        if(getIntent() != null){
            // A missing extra leaves -1, which selects global mode below.
            mIndex = getIntent().getIntExtra(Constant.EXTRA_INDEX,-1);
            mModuleType = getIntent().getStringExtra(Constant.EXTRA_MODULE_TYPE);
            mSearchFlag = getIntent().getBooleanExtra(Constant.EXTRA_EXPAND_CHILD_SEARCH,false);
            mSearchText = getIntent().getStringExtra(Constant.EXTRA_SEARCH_TEXT);
        }

        //弹性控件初始化
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Only single-course mode gets a footer, so load-more paging is offered only there.
        if(mIndex == -1){
            //全局搜索模式下适配器初始化
            mSyncSearchAllRecyclerAdapter = new SyncSearchAllRecyclerAdapter(context);
            recyclerView.setAdapter(mSyncSearchAllRecyclerAdapter);

        }else{
            //单课模式下实例化适配器
            springView.setFooter(new DefaultFooter(context));
            // The adapter starts with no data; search() attaches the first page of results with
            // setNewData.
            mSyncDetailAdapter = new SyncDetailNewChildAdapter(context,R.layout.adapter_sync_detail_item_layout,null);
            recyclerView.setAdapter(mSyncDetailAdapter);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Listeners are attached only to whichever adapter initView created.
        if(mSyncDetailAdapter != null) {
            mSyncDetailAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    LinearLayout layout = (LinearLayout) view;
                    ImageView view1 = (ImageView) view.findViewById(R.id.baby_listen_res_checkBox);

                    // Tapping toggles a row. A selected row is unmarked and removed from the map.
                    // An unselected row is marked only while fewer than five are selected, so with
                    // five chosen a sixth tap shows a toast and changes nothing.
                    if(mData.get(position).itemSelectMark){
                        mData.get(position).itemSelectMark = false;
                        selectPositionList.remove(mData.get(position).id);
                    }else{

                        if(selectPositionList.size() < 5){
                            mData.get(position).itemSelectMark = true;
                            selectPositionList.put(mData.get(position).id,mData.get(position));
                        }else{
                            Toast.makeText(context,R.string.sync_select_more_tip,Toast.LENGTH_SHORT).show();
                        }
                    }
                    // A full refresh redraws every check mark from itemSelectMark.
                    mSyncDetailAdapter.notifyDataSetChanged();

                    Log.d(SyncSearchActivity.class.getSimpleName(),"selectionList=" + BabyIistenFragment.selectPositionList.toString());
                }

            });
        }

        if(mSyncSearchAllRecyclerAdapter != null) {
            mSyncSearchAllRecyclerAdapter.setOnSecondaryListViewItemClickListener(new SyncSearchAllRecyclerAdapter.OnSecondaryListViewItemClickListener() {

                @Override
                public void onGroupItemClick(Boolean isExpand, SyncSearchAllRecyclerAdapter.GroupItemViewHolder holder, int groupItemIndex) {

                }

                @Override
                public void onSubItemClick(SyncSearchAllRecyclerAdapter.SubItemViewHolder holder, int groupItemIndex, int subItemIndex) {
                    // Checks that both indexes are in range before the lookup. For example,
                    // groupItemIndex 2 with only two groups does nothing instead of throwing.
                    if(mSecondaryDatas != null && groupItemIndex < mSecondaryDatas.size() && mSecondaryDatas.get(groupItemIndex) != null && mSecondaryDatas.get(groupItemIndex).getSubItems() != null && mSecondaryDatas.get(groupItemIndex).getSubItems().size() > 0
                            && subItemIndex < mSecondaryDatas.get(groupItemIndex).getSubItems().size()) {
                        SyncSearchAllResponseModel.SyncSearchAllInfoItem si = mSecondaryDatas.get(groupItemIndex).getSubItems().get(subItemIndex);
                        // Global results only toggle the item's own flag and are not put into
                        // selectPositionList. The cap checked here is that BabyIistenFragment's
                        // static map holds fewer than ten entries.
                        if (si.itemSelectMark) {
                            si.itemSelectMark = false;
                        } else {

                            if (BabyIistenFragment.selectPositionList.size() < 10) {
                                si.itemSelectMark = true;
                            } else {
                                Toast.makeText(context, R.string.baby_listen_select_tips2, Toast.LENGTH_SHORT).show();
                            }
                        }
                        mSyncSearchAllRecyclerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGroupItemMoreClick(int index) {

                    // Opens another instance of this activity in single-course mode. The group
                    // index becomes its mIndex, and the expand flag makes its onResume rerun the
                    // current keyword.
                    Intent it = new Intent(context,SyncSearchActivity.class);
                    it.putExtra(Constant.EXTRA_INDEX,index);
                    it.putExtra(Constant.EXTRA_EXPAND_CHILD_SEARCH,true);
                    it.putExtra(Constant.EXTRA_SEARCH_TEXT,mSearchEt.getText().toString());
                    ToolsClass.returnAcyivity(context,it);
                }
            });
        }

        // When the screen turns off, the shared player is released and setPlay is called on the
        // existing adapter, then the list is redrawn.
        screenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {

            @Override
            public void onScreenOn() {
                Log.d(SyncSearchActivity.class.getSimpleName(),"开锁");
            }

            @Override
            public void onScreenOff() {
                Log.d(SyncSearchActivity.class.getSimpleName(),"关锁");
                MediaPlayerManager.release();

                if(mSyncDetailAdapter != null){
                    mSyncDetailAdapter.setPlay();
                    mSyncDetailAdapter.notifyDataSetChanged();
                }

                if(mSyncSearchAllRecyclerAdapter != null) {
                    mSyncSearchAllRecyclerAdapter.setPlay();
                    mSyncSearchAllRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Both Search and Done start a fresh search. Returning true consumes these
                // actions; any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    initSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_search;
    }

    @OnClick({R.id.sync_search_search_btn,R.id.sfc_back_iv,R.id.sfc_scan_iv})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.sync_search_search_btn:
                //搜索关键字
                initSearch();
                break;
            case R.id.sfc_back_iv:
                //返回上一层
                finish();
                break;
            case R.id.sfc_scan_iv:
                //提交选课
                sendData();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索触发事件
     */
    private void initSearch() {
        // Stops any playing audio and calls setPlay on the existing adapter before results are
        // replaced.
        MediaPlayerManager.release();
        if(mSyncDetailAdapter != null){
            mSyncDetailAdapter.setPlay();
        }

        if(mSyncSearchAllRecyclerAdapter != null) {
            mSyncSearchAllRecyclerAdapter.setPlay();
        }

        // A new search restarts at page 1 and drops accumulated rows and selections. This happens
        // before search() checks the keyword, so an empty keyword still clears them.
        mPageNo=1;

        if(mData != null && mData.size() > 0){
            mData.clear();
        }
        selectPositionList.clear();

        //搜索搜索关键字
        search();
        // The keyboard is hidden after the request has been started.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(),0) ;
    }

    /**
     * Builds a one-element JSON array. Its single object holds the listening settings from
     * SharedPref (defaults listenType 0, subId -1, bookId -1, weekIndex 2, continueTime 15, empty
     * strings) plus unitInfo. unitInfo has one {catalogId, catalogName} entry per marked row in
     * mData; for example, marked rows with ids 7 and 9 give catalogId "7" and "9". On a
     * JSONException the trace is printed and the array is returned as built so far, which is empty
     * if the error came before the object was added.
     */
    private String getJsonData() {
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();

        try {
            jo.put("listenType",globalVariablesp.getInt(Constant.PARAM_LISTEN_TYPE,0));
            jo.put("subId",globalVariablesp.getInt(Constant.PARAM_SUBJECT_ID, -1));
            jo.put("bookId",globalVariablesp.getLong(Constant.PARAM_BOOK_ID, -1));
            jo.put("bookname",globalVariablesp.getString(Constant.PARAM_BOOK_NAME, ""));
            jo.put("weekIndex",globalVariablesp.getInt(Constant.PARAM_WEEK_INDEX, 2));
            jo.put("startTime",globalVariablesp.getString(Constant.PARAM_START_TIME, ""));
            jo.put("continueTime",globalVariablesp.getInt(Constant.PARAM_CONTINUE_TIME, 15));

            JSONArray jaa = new JSONArray();

            // Reads only single-course rows; selections made in global mode live in
            // mSecondaryDatas and do not appear here.
            int len = mData!=null?mData.size():0;
            for(int i=0;i<len;i++) {
                if(mData.get(i).itemSelectMark) {
                    JSONObject joo = new JSONObject();
                    joo.put("catalogId", String.valueOf(mData.get(i).id));
                    joo.put("catalogName", mData.get(i).name);
                    jaa.put(joo);
                }
            }

            jo.put("unitInfo",jaa);
            ja.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ja.toString();
    }

    /**
     * 发送数据
     */
    private void sendData() {

        // The JSON text is used twice: parsed back below to fill the timing fields, and sent whole
        // as SourceID.
        String strContent = getJsonData();

        SetMEListenTaskModel stm = new SetMEListenTaskModel();
        stm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        stm.MEListenId = globalVariablesp.getInt(Constant.PARAM_MELISTEN_ID, 0);
        // A positive stored id marks an existing task, which is sent with the modify flag and the
        // stored switch state. Any other stored value, such as -1, is sent as 0.
        if(stm.MEListenId > 0) {
            stm.ModifyFlag = "0001";
            stm.Switch = globalVariablesp.getBoolean(Constant.PARAM_MELISTEN_SWITCH, false);
        }else{
            stm.MEListenId = 0;
        }

        try {
            // Reads the first object back, copying continueTime, weekIndex and listenType, and
            // uses startTime for both StartTime and CompletedTime. A parse failure leaves those
            // fields unset, and the request is still sent.
            JSONArray ja = new JSONArray(strContent);
            int len = ja.length();
            if(len > 0) {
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
        NetApi.setMornigEveningListenTask(stm, new JsonCallback<SetLearnTaskResult>() {

            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SetLearnTaskResult response, int id) {
                // Only a State equal to Constant.State_0 opens SyncLearningActivity; a failure or
                // any other state leaves this screen as it is.
                if(response != null && response.State == Constant.State_0.intValue()) {
                    ToolsClass.startNewAcyivity(context,SyncLearningActivity.class);
                }
            }
        });
    }

    /**
     * When started through "more", the search runs on the first resume only, because mSearchFlag
     * is cleared after it runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //跳转到更多界面进行搜索
        if(mSearchFlag){

            // The keyword must be put into the field first, because search() reads it from there
            // rather than from mSearchText.
            mSearchEt.setText(mSearchText);
            initSearch();
            mSearchFlag = false;
        }
    }

    /**
     * 根据关键词和当前页码进行搜索
     */
    private void search() {

        String strSearchText = mSearchEt.getText().toString();

        // An empty keyword shows a toast and sends no request.
        if(TextUtils.isEmpty(strSearchText)) {
            Toast.makeText(context,"请输入搜索关键词",Toast.LENGTH_SHORT).show();
            return;
        }

        // The request carries the stored device id as a string ("-1" when none is stored), the
        // keyword, the stored model code and the current page.
        SyncSearchAllModel sam = new SyncSearchAllModel();
        int nMachineNo = globalVariablesp.getInt("DeviceID", -1);
        sam.machine_no = String.valueOf(nMachineNo);
        sam.keyword = strSearchText;
        sam.modelCode = globalVariablesp.getString("Type", "");
        sam.pageNo = mPageNo;

        //全局搜索模式
        if(mIndex == -1) {

            NetApi.syncAllSearch(sam, new JsonCallback<SyncSearchAllResponseModel>() {

                @Override
                public void onFail(Call call, Exception e, int id) {
                    Toast.makeText(context,"网络请求失败",Toast.LENGTH_SHORT).show();
                    springView.onFinishFreshAndLoad();
                    // Undoes the increment from onLoadmore so a retry asks for the same page; page
                    // 1 is never lowered.
                    if (mPageNo > 1) mPageNo--;

                }

                @Override
                public void onResponse(SyncSearchAllResponseModel response, int id) {

                    // Only status "1" with at least one group replaces the displayed groups; any
                    // other response leaves the previous groups on screen.
                    if(response != null && response.status.equals("1") && response.value != null && response.value.length > 0) {
                        List<SyncSearchAllResponseModel.SyncSearchAllInfoItem> da;
                        //对数据进行适配
                        if (mSecondaryDatas != null) { mSecondaryDatas.clear(); }

                        for (SyncSearchAllResponseModel.SyncSearchAllInfo ssi : response.value) {

                            // Groups with no hits are skipped. Each kept group takes its title
                            // from getGroupTitle, and its items are a fixed-size list view over
                            // the response array.
                            if(ssi.total > 0) {
                                da = Arrays.asList(ssi.dataArray);
                                mSecondaryDatas.add(new SecondaryListAdapter.DataTree(getGroupTitle(ssi.modelType), da));
                            }
                        }
                        // The adapter receives the same list object on every successful search.
                        mSyncSearchAllRecyclerAdapter.setData(mSecondaryDatas);
                    }
                    springView.onFinishFreshAndLoad();
                }
            });

        } else if(mIndex == 1){
            //搜索语文课
            NetApi.syncChinSearch(sam, new JsonCallback<SyncChinSearchResponseModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    Toast.makeText(context,"网络请求失败",Toast.LENGTH_SHORT).show();
                    springView.onFinishFreshAndLoad();
                    if (mPageNo > 1) mPageNo--;

                }

                @Override
                public void onResponse(SyncChinSearchResponseModel response, int id) {

                    if(response != null && response.status.equals("1") && response.value != null) {
                        //非法判断
                        if(mPageNo > response.value.total) {
                            mPageNo = response.value.total;
                        }

                        //搜索结果提示
                        int nSearchCount = response.value.total;
                        // The total is formatted into sync_search_tip and shown; a negative total
                        // hides the tip instead.
                        if(nSearchCount >= 0) {
                            String strTip = getResources().getString(R.string.sync_search_tip);
                            strTip = String.format(strTip, nSearchCount);
                            mSearchTipTv.setText(strTip);
                            mSearchTipTv.setVisibility(View.VISIBLE);
                        } else {
                            mSearchTipTv.setVisibility(View.GONE);
                        }

                        //数据适配
                        if(response.value.dataArray != null && response.value.dataArray.length > 0) {
                            for (SyncChinSearchResponseModel.SyncChinSearchItem si : response.value.dataArray) {
                                SyncDetailData sd = new SyncDetailData();

                                // Chinese rows take catalogId as a string, tutName as intro, the
                                // activity's module type, and subject id 1 from getSubId.
                                sd.id = String.valueOf(si.catalogId);
                                sd.name = si.catalogName;
                                sd.indexNo = si.indexNo;
                                sd.intro = si.tutName;
                                sd.moduleType = mModuleType;
                                sd.tutId = si.tutId;
                                sd.subjectId = getSubId();
                                // Rows that SyncDetailData's equality finds already in mData are
                                // not added again. This keeps a refresh of page 1 over kept rows
                                // from duplicating them.
                                if(!mData.contains(sd)){
                                    mData.add(sd);
                                }
                            }

                            // On page 1 the adapter is given mData itself. Later pages grow that
                            // same list, so notifyDataSetChanged is enough to show them.
                            if(mPageNo == 1) {
                                mSyncDetailAdapter.setNewData(mData);
                            }
                            mSyncDetailAdapter.notifyDataSetChanged();

                        } else {
                            //分页加载显示数据不足提示
                            Toast.makeText(context,R.string.baby_listen_loadMore_tips,Toast.LENGTH_SHORT).show();
                        }

                    }
                    springView.onFinishFreshAndLoad();

                }
            });
        } else if(mIndex == 2){
            //搜索英语课
            NetApi.syncEngSearch(sam, new JsonCallback<SyncEngSearchResponseModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    Toast.makeText(context,"网络请求失败",Toast.LENGTH_SHORT).show();
                    springView.onFinishFreshAndLoad();
                    if (mPageNo > 1) mPageNo--;

                }

                @Override
                public void onResponse(SyncEngSearchResponseModel response, int id) {

                    if(response != null && response.status.equals("1") && response.value != null) {
                        //非法判断
                        if(mPageNo > response.value.total) {
                            mPageNo = response.value.total;
                        }

                        //搜索结果提示
                        int nSearchCount = response.value.total;
                        if(nSearchCount >= 0) {
                            String strTip = getResources().getString(R.string.sync_search_tip);
                            strTip = String.format(strTip, nSearchCount);
                            mSearchTipTv.setText(strTip);
                            mSearchTipTv.setVisibility(View.VISIBLE);
                        } else {
                            mSearchTipTv.setVisibility(View.GONE);
                        }

                        //数据适配
                        if(response.value.dataArray != null && response.value.dataArray.length > 0) {
                            for (SyncEngSearchResponseModel.SyncEngSearchItem si : response.value.dataArray) {
                                SyncDetailData sd = new SyncDetailData();

                                // English rows keep catalogId as given, always have tutId 0, and
                                // get subject id 3 from getSubId.
                                sd.id = si.catalogId;
                                sd.name = si.catalogName;
                                sd.indexNo = si.indexNo;
                                sd.intro = si.tutName;
                                sd.moduleType = mModuleType;
                                sd.tutId = 0;
                                sd.subjectId = getSubId();
                                if(!mData.contains(sd)){
                                    mData.add(sd);
                                }
                            }

                            if(mPageNo == 1) {
                                mSyncDetailAdapter.setNewData(mData);
                            }
                            mSyncDetailAdapter.notifyDataSetChanged();

                        } else {
                            //分页加载显示数据不足提示
                            Toast.makeText(context,R.string.baby_listen_loadMore_tips,Toast.LENGTH_SHORT).show();
                        }
                    }
                    springView.onFinishFreshAndLoad();

                }
            });
        } else if(mIndex == 3){
            //搜索古诗课程
            NetApi.syncPoemSearch(sam, new JsonCallback<SyncPoemSearchResponseModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    Toast.makeText(context,"网络请求失败",Toast.LENGTH_SHORT).show();
                    springView.onFinishFreshAndLoad();
                    if (mPageNo > 1) mPageNo--;

                }

                @Override
                public void onResponse(SyncPoemSearchResponseModel response, int id) {

                    if(response != null && response.status.equals("1") && response.value != null) {
                        //非法判断
                        if(mPageNo > response.value.total) {
                            mPageNo = response.value.total;
                        }

                        //搜索结果提示
                        int nSearchCount = response.value.total;
                        if(nSearchCount >= 0) {
                            String strTip = getResources().getString(R.string.sync_search_tip);
                            strTip = String.format(strTip, nSearchCount);
                            mSearchTipTv.setText(strTip);
                            mSearchTipTv.setVisibility(View.VISIBLE);
                        } else {
                            mSearchTipTv.setVisibility(View.GONE);
                        }

                        //数据适配
                        if(response.value.dataArray != null && response.value.dataArray.length > 0) {
                            for (SyncPoemSearchResponseModel.SyncPoemSearchItem si : response.value.dataArray) {
                                SyncDetailData sd = new SyncDetailData();

                                // Poem rows are built from id, displayTitle, author and soundUrl;
                                // soundUrl goes into fileDownloadUrl.
                                sd.id = String.valueOf(si.id);
                                sd.name = si.displayTitle;
                                sd.indexNo = si.indexNo;
                                sd.fileDownloadUrl = si.soundUrl;
                                sd.intro = si.author;
                                if(!mData.contains(sd)){
                                    mData.add(sd);
                                }
                            }

                            if(mPageNo == 1) {
                                mSyncDetailAdapter.setNewData(mData);
                            }
                            mSyncDetailAdapter.notifyDataSetChanged();

                        } else {
                            //分页加载显示数据不足提示
                            Toast.makeText(context,R.string.baby_listen_loadMore_tips,Toast.LENGTH_SHORT).show();
                        }
                    }
                    springView.onFinishFreshAndLoad();
                }
            });

        }

    }

    /**
     * Maps a group's modelType to its title: 0 gives Chinese, 1 English and 2 poem. Any other
     * value gives an empty title.
     */
    private String getGroupTitle(int modelType) {

        String title = "";
        if(modelType == 0) {
            title = getString(R.string.sync_group_chin_title);
        } else if (modelType == 1){
            title = getString(R.string.sync_group_eng_title);
        } else if (modelType == 2){
            title = getString(R.string.sync_group_poem_title);
        }

        return title;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the shared player and then releases it.
        MediaPlayerManager.pause();
        MediaPlayerManager.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer that initListener registered, so screen events stop reaching
        // this activity.
        screenObserver.stopScreenStateUpdate();
    }

    /**
     * Left empty because load-more is driven by the SpringView footer through onLoadmore.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets playback and restarts at page 1 without clearing mData or the
        // selections. Rows already present are skipped when the page is added again, so marked
        // rows keep their marks.
        MediaPlayerManager.release();
        if(mSyncDetailAdapter != null){
            mSyncDetailAdapter.setPlay();
        }

        if(mSyncSearchAllRecyclerAdapter != null) {
            mSyncSearchAllRecyclerAdapter.setPlay();
        }
        mPageNo=1;
        search();
    }

    @Override
    public void onLoadmore() {
        // Requests the next page; if that request fails, onFail steps the page back.
        mPageNo++;
        search();
    }

    //subId 根据Index确定
    public int getSubId() {
        // Maps mIndex to the subject id stored on rows: 1 gives 1, 2 gives 3, and any other value,
        // including global mode, gives -1.
        int val = -1;
        if (mIndex == 1){
            val = 1;
        } else if (mIndex == 2) {
            val = 3;
        }
        return val;
    }
}
