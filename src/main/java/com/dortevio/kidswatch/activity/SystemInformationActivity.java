/*
 * Shows the watch's system notification log entries fetched from the server and lets the user mark
 * entries and delete them. init builds the request models from values stored in SharedPref,
 * initView passes logListModelList to the adapter, and initData and pull-down refresh both call
 * RequestList, which refills that same list in place. The right title button drives edit mode
 * through edit(), while item taps and the select-all image set each entry's isDelete flag. The
 * flags isEdit, isAllSelect and isDelete decide the button label and what the next press does. A
 * confirmed delete sends the joined ids, and on success AsyncRefreshList removes the marked
 * entries locally.
 */
package com.dortevio.kidswatch.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.SystemInfromationAdapter;
import com.dortevio.kidswatch.model.LogListModel;
import com.dortevio.kidswatch.model.PLOperationLogRequestModel;
import com.dortevio.kidswatch.model.RequestListRequestModel;
import com.dortevio.kidswatch.model.RequestListReturnModel;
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
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Implements both the SpringView refresh listener and the adapter load-more listener, but only the
 * pull-down refresh does any work.
 */
public class SystemInformationActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.systeminformation_all_select_img)
    ImageView systeminformationAllSelectImg;
    @BindView(R.id.systeminformation_all_select_rl)
    RelativeLayout systeminformationAllSelectRl;
    @BindView(R.id.systeminformation_all_select_line)
    View systeminformationAllSelectLine;

    private ProgressView progressView;

    /**
     * Login values are read from here by key: UserID, Access_Token, DeviceID and IMEI.
     */
    private SharedPref globalVariablesp;

    @BindView(R.id.systeminformation_RecyclerView)
    RecyclerView systeminformationRecyclerView;
    @BindView(R.id.systeminformation_SpringView)
    SpringView systeminformationSpringView;

    /**
     * Built once in init and reused for every list fetch, so the stored login values are read only
     * at that point.
     */
    private RequestListRequestModel requestListRequestModel;
    private List<LogListModel> logListModelList;
    /**
     * Filled with the marked entries in the background by AsyncRefreshList, then removed from
     * logListModelList in onPostExecute.
     */
    private List<LogListModel> delLogListModelList;
    private SystemInfromationAdapter systemInfromationAdapter;//系统通知

    private PLOperationLogRequestModel pLOperationLogRequestModel;
    /**
     * Comma-separated ids of the marked entries, rebuilt by deleteNewFriendStr(); an empty string
     * means nothing was marked.
     */
    private String deleteNewFriendStr = "";
    private boolean isEdit = false;  //是否处于编辑模式
    private boolean isAllSelect = false;//是否全选
    private boolean isDelete = false;//是否处于可删除状态

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);
        requestListRequestModel = new RequestListRequestModel();
        // Missing values fall back to user id 0, device id -1 and empty strings, and are sent to
        // the server as they are.
        requestListRequestModel.setUserId(globalVariablesp.getInt("UserID", 0));
        requestListRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        requestListRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        requestListRequestModel.setImei(globalVariablesp.getString("IMEI", ""));

        pLOperationLogRequestModel = new PLOperationLogRequestModel();

        // initView passes logListModelList to the adapter, so both lists must exist before the
        // view is built.
        logListModelList = new ArrayList<>();
        delLogListModelList = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.SystemInformation_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
        ltMainTitleRight.setVisibility(View.VISIBLE);

        // Pulling down calls this activity's onRefresh, which reloads the whole list.
        systeminformationSpringView.setListener(this);
        systeminformationSpringView.setType(SpringView.Type.FOLLOW);
        systeminformationSpringView.setHeader(new DefaultHeader(context));
        systeminformationRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        systeminformationRecyclerView.setHasFixedSize(true);
        // The adapter gets the same list object that the activity later changes in place before
        // calling updateListView or setNewData.
        systemInfromationAdapter = new SystemInfromationAdapter(R.layout.item_systeminformation, logListModelList, systeminformationSpringView);
        systeminformationRecyclerView.setAdapter(systemInfromationAdapter);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load happens here; later loads come only from pull-down refresh.
        RequestList();
    }

    @Override
    public void initListener() {
        super.initListener();
        systemInfromationAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any tap clears the select-all icon, because the list may no longer be fully
                // marked.
                if (isAllSelect) {
                    isAllSelect = !isAllSelect;
                    systeminformationAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
                }
                // Outside edit mode a tap changes nothing more. Inside it, the button reads Delete
                // when at least one entry is marked and Cancel otherwise, and edit() reads
                // isDelete to choose between them.
                if (isEdit) {
                    logListModelList.get(position).isDelete = !logListModelList.get(position).isDelete;
                    systemInfromationAdapter.updateListView(logListModelList, true);
                    if (whetherDelete()) {
                        isDelete = true;
                        ltMainTitleRight.setText(context.getResources().getString(R.string.app_Delete));
                    } else {
                        isDelete = false;
                        ltMainTitleRight.setText(context.getResources().getString(R.string.app_Cancel));
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_information;
    }

    /**
     * 编辑
     */
    private void edit() {
        // Each press of the right button toggles edit mode. Example: with three entries, pressing
        // Edit shows Cancel, and tapping the second entry changes the label to Delete. Pressing
        // again leaves edit mode through the isDelete branch, which joins that entry's id and
        // sends the delete request.
        isEdit = !isEdit;
        if (isEdit) {
            systeminformationAllSelectRl.setVisibility(View.VISIBLE);
            systeminformationAllSelectLine.setVisibility(View.VISIBLE);
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Cancel));
            systemInfromationAdapter.updateListView(logListModelList, true);
        } else {
            if (isDelete) {
                // Rebuilds the id string from the current marks before deciding whether to send
                // anything.
                deleteNewFriendStr();
                if (!"".equals(deleteNewFriendStr)) {
                    //点击了需要删除的消息 执行删除操作
                    PLOperationLog();
                } else {
                    //提示用户先选中要删除的消息
                    Toast.makeText(context, R.string.NewFriend_PleaseSelDelete, Toast.LENGTH_SHORT).show();
                }
                // The state is reset at once, before the server replies. The entries keep their
                // isDelete marks so that AsyncRefreshList can find them after a successful delete.
                systeminformationAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
                isAllSelect = false;
                isDelete = false;
                isEdit = false;
                systeminformationAllSelectRl.setVisibility(View.GONE);
                ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
            } else {
                systeminformationAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
                isAllSelect = false;
                systeminformationAllSelectRl.setVisibility(View.GONE);
                systeminformationAllSelectLine.setVisibility(View.GONE);
                ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
                // Passing false redraws the list in normal display mode.
                systemInfromationAdapter.updateListView(logListModelList, false);
            }
        }
    }

    /**
     * 全选
     */
    private void allSelect() {
        // Marks or unmarks every entry and sets the label to match. On an empty list it still sets
        // isDelete and shows Delete, so the next press finds an empty id string and shows the
        // "select first" toast.
        isAllSelect = !isAllSelect;
        if (isAllSelect) {
            systeminformationAllSelectImg.setImageResource(R.drawable.exception_item_select_icon);
            isDelete = true;
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Delete));
            for (int i = 0; i < logListModelList.size(); i++) {
                logListModelList.get(i).isDelete = true;
            }
        } else {
            systeminformationAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
            isDelete = false;
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Cancel));
            for (int i = 0; i < logListModelList.size(); i++) {
                logListModelList.get(i).isDelete = false;
            }
        }
        systemInfromationAdapter.updateListView(logListModelList, true);
    }

    /**
     * 判断是否是可删除状态
     */
    private boolean whetherDelete() {
        // Returns at the first marked entry, so an empty list gives false.
        for (int i = 0; i < logListModelList.size(); i++) {
            if (logListModelList.get(i).isDelete) {
                return true;
            }
        }
        return false;
    }

    public void deleteNewFriendStr() {
        // The string is reset first so that earlier presses do not build up. Example: with ids 5,
        // 8 and 12, where 8 and 12 are marked, the result is "8,12".
        deleteNewFriendStr = "";
        for (int i = 0; i < logListModelList.size(); i++) {
            if (logListModelList.get(i).isDelete) {
                if ("".equals(deleteNewFriendStr)) {
                    deleteNewFriendStr = deleteNewFriendStr + logListModelList.get(i).getId();
                } else {
                    deleteNewFriendStr = deleteNewFriendStr + "," + logListModelList.get(i).getId();
                }
            }
        }
    }

    /**
     * ButterKnife sends clicks on these three views to this method.
     */
    @OnClick({R.id.systeminformation_all_select_img, R.id.lt_main_title_right, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:    //左上角返回键
                finish();
                break;
            case R.id.lt_main_title_right:   //右上角编辑
                edit();
                break;
            case R.id.systeminformation_all_select_img:
                allSelect();
                break;
            default:
                break;
        }
    }

    /**
     * 获取系统通知列表
     */
    private void RequestList() {
        // Both callbacks hide the progress view and end the SpringView refresh, so the spinner
        // stops on success and on failure.
        progressView.show();
        NetApi.requestList(requestListRequestModel, new JsonCallback<RequestListReturnModel>() {

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                systeminformationSpringView.onFinishFreshAndLoad();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(RequestListReturnModel response, int id) {
                // Only states State_0 and State_100 replace the list; any other state keeps the
                // current entries. An empty LogItems shows a tip but still clears the list.
                if (response.State == Constant.State_0.intValue() || response.State == Constant.State_100.intValue()) {
                    if (response.LogItems.size() == 0)
                        Toast.makeText(context, R.string.message_order_tips, Toast.LENGTH_SHORT).show();
                    // Clearing and adding in place keeps the same list object that the adapter was
                    // given.
                    logListModelList.clear();
                    logListModelList.addAll(response.LogItems);
                    systemInfromationAdapter.setNewData(logListModelList);
                }
                progressView.hide();
                systeminformationSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 删除通知
     */
    private void PLOperationLog() {
        progressView.show();
        // The token is read again on each delete, and the request id carries the comma-separated
        // ids.
        pLOperationLogRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        pLOperationLogRequestModel.setRequestId(deleteNewFriendStr);
        NetApi.pLOperationLog(pLOperationLogRequestModel, new JsonCallback<StateModel>() {

            @Override
            public void onFail(Call call, Exception e, int id) {
                // If hiding the progress view throws, the exception is only printed and the
                // network-error toast is still shown.
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0.intValue()) {
                    // On State_0 the local removal runs through AsyncRefreshList on a new cached
                    // thread pool. Any other state shows a failure toast and leaves the list and
                    // its marks as they are.
                    new AsyncRefreshList().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                } else {
                    Toast.makeText(context, R.string.app_Delete_Failure, Toast.LENGTH_SHORT).show();
                }
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取删除列表
     */
    public List<LogListModel> refreshList() {
        // Collects the marked entries in list order without changing logListModelList.
        final List<LogListModel> removeLogListModelList = new ArrayList<>();
        for (int i = 0; i < logListModelList.size(); i++) {
            if (logListModelList.get(i).isDelete) {
                removeLogListModelList.add(logListModelList.get(i));
            }
        }
        return removeLogListModelList;
    }

    @Override
    public void onRefresh() {
        RequestList();
    }

    /**
     * There is no paging, so both load-more callbacks do nothing.
     */
    @Override
    public void onLoadmore() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    //异步刷新列表
    class AsyncRefreshList extends AsyncTask<String, Integer, String> {
        /**
         * Clears and refills the shared delLogListModelList from refreshList(). It returns null,
         * and onPostExecute ignores that result.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                delLogListModelList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            delLogListModelList.addAll(refreshList());
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            // removeAll uses the list items' equals; it runs here, on the main thread, because
            // the adapter holds the same list.
            logListModelList.removeAll(delLogListModelList);
            // Resets select-all, the delete state, the bar and the label the same way edit() does,
            // then redraws the list in normal mode.
            systeminformationAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
            isAllSelect = false;
            isDelete = false;
            systeminformationAllSelectRl.setVisibility(View.GONE);
            systeminformationAllSelectLine.setVisibility(View.GONE);
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
            systemInfromationAdapter.updateListView(logListModelList, false);
        }
    }
}
