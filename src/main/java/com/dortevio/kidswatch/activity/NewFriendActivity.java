/*
 * Loads a list of request rows for the stored user, device and IMEI, and lets the user mark rows
 * and delete them in one batch. Credentials read from SharedPref in init fill two request models.
 * RequestList fills requestListModelList, which the adapter shares and every edit path changes in
 * place. The title-bar right button drives edit(): the first press enters edit mode, row taps or
 * select-all mark rows and relabel the button, and a later press joins the marked ids and sends
 * them through PLProcess. A success answer runs AsyncRefreshList, which drops those rows locally
 * instead of reloading.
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
import com.dortevio.kidswatch.adapter.NewFriendAdapter;
import com.dortevio.kidswatch.model.PLProcessRequestModel;
import com.dortevio.kidswatch.model.RequestListModel;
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

public class NewFriendActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.NewFriend_RecyclerView)
    RecyclerView NewFriendRecyclerView;
    @BindView(R.id.NewFriend_SpringView)
    SpringView NewFriendSpringView;
    @BindView(R.id.newfriend_all_select_img)
    ImageView newfriend_all_select_img;
    @BindView(R.id.newfriend_all_select_line)
    View newfriendAllSelectLine;
    @BindView(R.id.newfriend_all_select_rl)
    RelativeLayout newfriendAllSelectRl;
    @BindView(R.id.newfriend_delete_tv)
    TextView newfriendDeleteTv;
    /**
     * Built over requestListModelList itself, so changes made in place to that list are what
     * updateListView and setNewData redraw.
     */
    private NewFriendAdapter newFriendAdapter;
    private ProgressView progressView;

    /**
     * Filled once in init and reused for every load, so credentials changed later in SharedPref
     * are not sent until init runs again.
     */
    private RequestListRequestModel requestListRequestModel;
    /**
     * Type id is fixed at 3; only the request id string changes per batch, and it is set in
     * PLProcess.
     */
    private PLProcessRequestModel pLProcessRequestModel;
    private SharedPref globalVariablesp;
    /**
     * Comma-joined request ids of the marked rows, rebuilt by deleteNewFriendStr(); an empty
     * string means nothing is marked, which edit() checks before sending.
     */
    private String deleteNewFriendStr = "";


    /**
     * True while rows show selection marks; each right-title press flips it in edit().
     */
    private boolean isEdit = false;

    /**
     * Mirrors the select-all icon; any single-row tap clears it so the icon no longer claims every
     * row is marked.
     */
    private boolean isAllSelect = false;
    /**
     * True when rows are marked; it makes the right title read Delete and makes the next edit()
     * press submit instead of just leaving edit mode.
     */
    private boolean isDelete = false;


    private List<RequestListModel> requestListModelList;
    /**
     * Scratch list of the rows just deleted, refilled by AsyncRefreshList and used only for
     * removeAll.
     */
    private List<RequestListModel> delRequestListModelList;


    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);

        requestListRequestModel = new RequestListRequestModel();
        // Missing keys fall back to user id 0, device id -1 and empty token and IMEI, and these
        // are sent as they are.
        requestListRequestModel.setUserId(globalVariablesp.getInt("UserID", 0));
        requestListRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        requestListRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        requestListRequestModel.setImei(globalVariablesp.getString("IMEI", ""));

        pLProcessRequestModel = new PLProcessRequestModel();
        pLProcessRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        pLProcessRequestModel.setTypeId(3);

        requestListModelList = new ArrayList<>();
        delRequestListModelList =  new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.NewFriend_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
        ltMainTitleRight.setVisibility(View.VISIBLE);

        NewFriendSpringView.setListener(this);
        NewFriendSpringView.setType(SpringView.Type.FOLLOW);
        NewFriendSpringView.setHeader(new DefaultHeader(context));

        NewFriendRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        NewFriendRecyclerView.setHasFixedSize(true);
        newFriendAdapter = new NewFriendAdapter(R.layout.item_newfriend_view, requestListModelList, NewFriendSpringView);
        NewFriendRecyclerView.setAdapter(newFriendAdapter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Initial load; the same method also serves pull-to-refresh through onRefresh.
        RequestList();

    }

    @Override
    public void initListener() {
        super.initListener();
        newFriendAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // A single tap breaks "all selected", so the flag and icon are reset; marks that
                // select-all put on other rows are kept.
                if (isAllSelect) {
                    isAllSelect = !isAllSelect;
                    newfriend_all_select_img.setImageResource(R.drawable.exception_item_normal_icon);
                }

                // Outside edit mode taps do nothing. In edit mode the tapped row's mark flips and
                // whetherDelete() picks the label: unmarking the only marked row sets isDelete
                // false and shows Cancel.
                if (isEdit) {
                    requestListModelList.get(position).isDelete = !requestListModelList.get(position).isDelete;
                    newFriendAdapter.updateListView(requestListModelList, true);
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

    /**
     * 编辑
     */
    private void edit() {
        // Each press flips isEdit; on leaving edit mode, isDelete decides between submitting the
        // batch and a plain exit.
        isEdit = !isEdit;
        if (isEdit) {
            newfriendAllSelectRl.setVisibility(View.VISIBLE);
            newfriendAllSelectLine.setVisibility(View.VISIBLE);
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Cancel));
            newFriendAdapter.updateListView(requestListModelList, true);
        } else {
            // Leaving with isDelete set. The empty check matters: select-all on an empty list sets
            // isDelete with no rows, which gives an empty string and the toast instead of a
            // request.
            if (isDelete) {
                deleteNewFriendStr();
                if (!"".equals(deleteNewFriendStr)) {
                    PLProcess();
                }else {
                    Toast.makeText(context, R.string.NewFriend_PleaseSelDelete, Toast.LENGTH_SHORT).show();
                }
                // Controls are reset at once, before the server answers; the row marks stay set so
                // AsyncRefreshList can still find them after success.
                newfriend_all_select_img.setImageResource(R.drawable.exception_item_normal_icon);
                isAllSelect = false;
                isDelete = false;
                isEdit = false;

                newfriendAllSelectRl.setVisibility(View.GONE);
                ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));

            } else {
                // Plain exit: the isDelete flags on rows are not cleared here, only the adapter's
                // edit drawing is turned off.
                newfriend_all_select_img.setImageResource(R.drawable.exception_item_normal_icon);
                isAllSelect = false;
                newfriendAllSelectRl.setVisibility(View.GONE);
                newfriendAllSelectLine.setVisibility(View.GONE);

                ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
                newFriendAdapter.updateListView(requestListModelList, false);

            }

        }
    }
    /**
     * 全选
     */
    private void allSelect() {
        // Sets or clears the mark on every row in one pass and sets isDelete to match, so the
        // label becomes Delete or Cancel without scanning rows.
        isAllSelect = !isAllSelect;
        if (isAllSelect) {
            newfriend_all_select_img.setImageResource(R.drawable.exception_item_select_icon);
            isDelete = true;
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Delete));
            for (int i = 0; i < requestListModelList.size(); i++) {
                requestListModelList.get(i).isDelete = true;
            }
        } else {
            newfriend_all_select_img.setImageResource(R.drawable.exception_item_normal_icon);
            isDelete = false;
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Cancel));
            for (int i = 0; i < requestListModelList.size(); i++) {
                requestListModelList.get(i).isDelete = false;
            }

        }

        newFriendAdapter.updateListView(requestListModelList, true);


    }


    /**
     * Returns on the first marked row; false for an empty list.
     */
    private boolean whetherDelete() {
        for (int i = 0; i < requestListModelList.size(); i++) {
            if (requestListModelList.get(i).isDelete) {
                return true;

            }
        }
        return false;
    }


    private void RequestList() {
        progressView.show();
        NetApi.requestList(requestListRequestModel, new JsonCallback<RequestListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                NewFriendSpringView.onFinishFreshAndLoad();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(RequestListReturnModel response, int id) {
                // Both State_0 and State_100 count as success; any other state keeps the current
                // rows and shows no message. An empty result still clears the list after the
                // toast.
                if (response.State == Constant.State_0 || response.State == Constant.State_100) {
                    if (response.Items.size() == 0) {
                        Toast.makeText(context, R.string.message_order_tips, Toast.LENGTH_SHORT).show();
                    }
                    // clear plus addAll keeps the same list object that the adapter and click
                    // handler hold, instead of swapping in response.Items.
                    requestListModelList.clear();
                    requestListModelList.addAll(response.Items);
                    newFriendAdapter.setNewData(requestListModelList);
                }

                // Runs for every response state, so the spinner and the pull header always stop.
                progressView.hide();
                NewFriendSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void PLProcess() {
        progressView.show();
        // Uses the id string that deleteNewFriendStr() built just before in edit().
        pLProcessRequestModel.setRequestId(deleteNewFriendStr);
        NetApi.pLProcess(pLProcessRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Any exception while hiding the dialog is printed and ignored so the toast still
                // shows.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Only state 0 counts as success here, while the list load also accepts State_100.
                if (response.getState() == Constant.State_0.intValue()) {
                    // Each success creates a new cached thread pool to run the task.
                    new AsyncRefreshList().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    Toast.makeText(context, R.string.app_Delete_Failure, Toast.LENGTH_SHORT).show();
                }


                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    /**
     * Joins request ids of marked rows in list order with commas and no trailing comma: marked ids
     * 5 and 9 give "5,9", one id gives "5", none gives "".
     */
    public void deleteNewFriendStr() {
        deleteNewFriendStr = "";
        for (int i = 0; i < requestListModelList.size(); i++) {
            if (requestListModelList.get(i).isDelete) {
                if ("".equals(deleteNewFriendStr)) {
                    deleteNewFriendStr = deleteNewFriendStr + requestListModelList.get(i).getRequestId();
                } else {
                    deleteNewFriendStr = deleteNewFriendStr + "," + requestListModelList.get(i).getRequestId();
                }

            }


        }
    }

    /**
     * Collects the marked rows off the main thread, then drops them from the shared list, resets
     * the edit controls and redraws the list in non-edit mode on the main thread.
     */
    class AsyncRefreshList extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... str) {
            try {
                delRequestListModelList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // refreshList reads the shared row list from the background thread.
            delRequestListModelList.addAll(refreshList());
            return null;
        }

        @Override
        protected void onPostExecute(String ss) {
            // removeAll drops every element equal, by equals, to a collected row; isEdit was
            // already cleared in edit(), so rows redraw with edit state off.
            requestListModelList.removeAll(delRequestListModelList);
            newfriend_all_select_img.setImageResource(R.drawable.exception_item_normal_icon);
            isAllSelect = false;
            isDelete = false;
            newfriendAllSelectRl.setVisibility(View.GONE);
            newfriendAllSelectLine.setVisibility(View.GONE);
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
            newFriendAdapter.updateListView(requestListModelList, false);
        }

    }

    /**
     * Returns a new list of the marked rows in their current order and leaves the shared list
     * unchanged.
     */
    public List<RequestListModel> refreshList() {
        List<RequestListModel> removeRequestListModelList = new ArrayList<>();

        for (int i = 0; i < requestListModelList.size(); i++) {
            if (requestListModelList.get(i).isDelete) {
                removeRequestListModelList.add(requestListModelList.get(i));
            }
        }
        return removeRequestListModelList;
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend;
    }



    @OnClick({R.id.lt_main_title_left, R.id.lt_main_title_right, R.id.newfriend_all_select_line, R.id.newfriend_all_select_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.lt_main_title_right:
                edit();
                break;

            case R.id.newfriend_all_select_img:
                allSelect();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the full list; old rows and their marks are replaced by the
        // response items.
        RequestList();
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
