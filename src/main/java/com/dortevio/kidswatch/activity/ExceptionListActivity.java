/*
 * Shows a paged list of a device's SOS or alert messages and lets the user mark entries and delete
 * them in one request. The intent supplies the title, the list type (MARK) and, when JPUSH_INTENT
 * is set, the device ID; the rest of the request comes from SharedPref. initData fetches the page
 * named by PageNo for the chosen type, and success or fail then replaces or extends exceptionList,
 * which feeds the adapter. Refresh resets PageNo to 1 and load-more increments it. The title's
 * right button cycles through edit, delete and cancel, driven by the isEdit, isDelete and
 * isAllSelect flags.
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
import com.dortevio.kidswatch.adapter.ExceptionMessageAdapter;
import com.dortevio.kidswatch.model.ExceptionMessageListModel;
import com.dortevio.kidswatch.model.ExceptionMessageListRequestModel;
import com.dortevio.kidswatch.model.PLDeleteExceptionRequestModel;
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

public class ExceptionListActivity extends XActivity implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.exception_all_select_img)
    ImageView exceptionAllSelectImg;
    @BindView(R.id.exception_all_select_ll)
    LinearLayout exceptionAllSelectLl;

    private int resId;//页面标题id
    private SharedPref globalVariablesp;
    private ProgressView progressView;

    private ExceptionMessageListRequestModel exceptionMessageListRequestModel;

    private ExceptionMessageAdapter quickAdapter;
    /**
     * isEdit means selection mode is on. isDelete means at least one item is marked, so the right
     * button reads Delete. isAllSelect means the select-all icon is ticked.
     */
    private boolean isEdit;
    private boolean isAllSelect;
    private boolean isDelete;
    /**
     * Null until a first page succeeds. Page one hands it to setNewData, later pages append to it
     * before notifying the adapter, and the selection marks live on its items.
     */
    private List<ExceptionMessageListModel.ItemsBean> exceptionList;

    private int mark;
    public static final String MARK = "ExceptionListActivity";
    /**
     * Values of the MARK extra. SYSTEM matches a case in initData that requests nothing.
     */
    public static final int SOS = 0;
    public static final int ALERT = 1;
    public static final int SYSTEM = 2;

    private boolean isJump;
    public static final String JPUSH_INTENT = "jump_intent";
    public static final String JUMP_DEVICEID = "jump_DeviceID";

    private String deleteExceptionStr = "";
    private PLDeleteExceptionRequestModel pLDeleteExceptionRequestModel;
    private List<ExceptionMessageListModel.ItemsBean> delExceptionList;//删除异常消息的集合
    public static final String TITLE = "title";


    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        Intent intent = this.getIntent();
        // resId is the title's string resource from the TITLE extra, and mark picks which list
        // initData requests.
        resId = intent.getIntExtra(TITLE, -1);
        mark = intent.getIntExtra(MARK, -1);
        isJump = intent.getBooleanExtra(JPUSH_INTENT, false);

        exceptionMessageListRequestModel = new ExceptionMessageListRequestModel();
        // A true JPUSH_INTENT extra makes the JUMP_DEVICEID extra replace the stored DeviceID.
        // Either source falls back to -1.
        int deviceID = globalVariablesp.getInt("DeviceID", -1);
        if (isJump) {
            deviceID = intent.getIntExtra(JUMP_DEVICEID, -1);
        }
        exceptionMessageListRequestModel.Id = deviceID;
        exceptionMessageListRequestModel.UserID = globalVariablesp.getInt("UserID", -1);
        exceptionMessageListRequestModel.TypeID = Constant.LoginType_Device;
        exceptionMessageListRequestModel.DataCode = globalVariablesp.getString("DataCode", "");
        exceptionMessageListRequestModel.Token = globalVariablesp.getString("Access_Token", "");

        // Only the user ID is set here; the comma-joined exception IDs are filled in just before
        // each delete call.
        pLDeleteExceptionRequestModel = new PLDeleteExceptionRequestModel();
        pLDeleteExceptionRequestModel.setUserId(globalVariablesp.getInt("UserID", -1));

        delExceptionList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(resId);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRight.setVisibility(View.VISIBLE);
        ltMainTitleRight.setText(R.string.message_right_title);

        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);

        quickAdapter = new ExceptionMessageAdapter(R.layout.item_exception_list, null);
        quickAdapter.openLoadMore(10, true);
        recyclerView.setAdapter(quickAdapter);
    }

    @Override
    public void initListener() {

        quickAdapter.setOnLoadMoreListener(this);

        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping any item while all are selected clears only the select-all flag and
                // icon. The other items stay marked.
                if (isAllSelect) {
                    isAllSelect = !isAllSelect;
                    exceptionAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
                }
                // In edit mode a tap flips that item's mark. The right button then shows Delete if
                // any item is still marked, or Cancel if none is.
                if (isEdit) {
                    exceptionList.get(position).isDelete = !exceptionList.get(position).isDelete;
                    quickAdapter.updateListView(exceptionList, true);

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
    public void initData(Bundle savedInstanceState) {
        // Fetches the page currently in PageNo. onRefresh and onLoadMoreRequested set PageNo
        // before calling here, and the first load uses the model's initial value.
        progressView.show();
        switch (mark) {
            case SOS:
                exceptionMessageListRequestModel.Exclude = "5";
                getSOSExceptionList();
                break;
            case ALERT:
                exceptionMessageListRequestModel.Exclude = "5";
                getAlertExceptionList();
                break;
            case SYSTEM:
                break;
        }
    }

    /**
     * 告警消息
     */
    private void getAlertExceptionList() {
        NetApi.getAlertExceptionList(exceptionMessageListRequestModel, new JsonCallback<ExceptionMessageListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                fail();
            }

            @Override
            public void onResponse(ExceptionMessageListModel response, int id) {
                success(response);
            }
        });
    }

    /**
     * SOS消息
     */
    private void getSOSExceptionList() {
        NetApi.getSOSExceptionList(exceptionMessageListRequestModel, new JsonCallback<ExceptionMessageListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                fail();
            }

            @Override
            public void onResponse(ExceptionMessageListModel response, int id) {
                success(response);
            }
        });
    }

    /**
     * Undoes the PageNo++ of a failed load-more so that the next attempt asks for the same page.
     * It also ends both the refresh and the load-more indicators.
     */
    public void fail() {
        progressView.hide();
        Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
        exceptionMessageListRequestModel.PageNo--;
        springView.onFinishFreshAndLoad();
        quickAdapter.notifyDataChangedAfterLoadMore(false);
    }

    public void success(ExceptionMessageListModel response) {
        progressView.hide();
        ExceptionMessageListModel exceptionMessageListModel = response;

        // Example: a refresh sets PageNo to 1 and the reply replaces the list. A load-more then
        // makes PageNo 2, and that reply's Items are appended to the same list.
        if (exceptionMessageListRequestModel.PageNo == 1) {//第一页时用服务器数据替换列表
            exceptionList = exceptionMessageListModel.Items;
            quickAdapter.setNewData(exceptionList);
            springView.onFinishFreshAndLoad();

            // On page one a State_100 reply still replaces the list with its Items; it only adds a
            // tip toast.
            if (exceptionMessageListModel.State == Constant.State_100) {
                Toast.makeText(context, R.string.message_sos_alert_tips, Toast.LENGTH_SHORT).show();
            }
        } else {

            // On later pages a State_100 reply ends load-more with false and appends nothing. Any
            // other state reports true and appends the Items.
            if (exceptionMessageListModel.State == Constant.State_100) {
                quickAdapter.notifyDataChangedAfterLoadMore(false);
            } else {
                quickAdapter.notifyDataChangedAfterLoadMore(true);
                exceptionList.addAll(exceptionMessageListModel.Items);
                quickAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除异常消息
     */
    private void PLDeleteException() {
        // Sends the IDs joined by deleteExceptionStr(). On State_0 the list reloads from page one
        // through onRefresh, so deleted items disappear only once the server replies.
        progressView.show();
        pLDeleteExceptionRequestModel.setExceptionId(deleteExceptionStr);
        NetApi.pLDeleteException(pLDeleteExceptionRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0) {
                    onRefresh();
                } else {
                    Toast.makeText(context, R.string.app_Delete_Failure, Toast.LENGTH_SHORT).show();
                }

                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exception_list;
    }

    @OnClick({R.id.lt_main_title_left, R.id.lt_main_title_right, R.id.exception_all_select_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.lt_main_title_right:
                edit();
                break;
            case R.id.exception_all_select_img:
                allSelect();
                break;
        }
    }

    /**
     * 是否选择删除消息
     */
    private boolean whetherDelete() {
        // Returns true at the first marked item; an empty list gives false.
        for (int i = 0; i < exceptionList.size(); i++) {
            if (exceptionList.get(i).isDelete) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全选
     */
    private void allSelect() {
        // Nothing has loaded yet, so there is nothing to select.
        if (exceptionList == null) {
            return;
        }
        // Toggles between marking and unmarking every item. It sets isDelete and the right button
        // to match, then redraws.
        isAllSelect = !isAllSelect;
        if (isAllSelect) {
            exceptionAllSelectImg.setImageResource(R.drawable.exception_item_select_icon);
            isDelete = true;
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Delete));

            for (int i = 0; i < exceptionList.size(); i++) {
                exceptionList.get(i).isDelete = true;
            }
        } else {
            exceptionAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
            isDelete = false;
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Cancel));

            for (int i = 0; i < exceptionList.size(); i++) {
                exceptionList.get(i).isDelete = false;
            }
        }
        quickAdapter.updateListView(exceptionList, true);
    }

    /**
     * 编辑/删除/取消
     */
    private void edit() {
        // The first press enters selection. The next press deletes if isDelete is set and
        // otherwise only leaves selection. Both exits untick the select-all icon, hide its row,
        // put Edit back on the button and redraw the list without selection.
        isEdit = !isEdit;
        if (isEdit) {
            exceptionAllSelectLl.setVisibility(View.VISIBLE);
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Cancel));

            quickAdapter.updateListView(exceptionList, true);

        } else if (isDelete) {
            deleteExceptionStr();
            // An empty ID string means no item is marked, so no request is sent.
            if (!"".equals(deleteExceptionStr)) {
                PLDeleteException();
            } else {
                Toast.makeText(context, R.string.NewFriend_PleaseSelDelete, Toast.LENGTH_SHORT).show();
            }

            // Selection is reset right away, without waiting for the delete reply; a successful
            // reply then reloads the list.
            exceptionAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
            isAllSelect = false;
            isDelete = false;
            isEdit = false;
            exceptionAllSelectLl.setVisibility(View.GONE);
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
            quickAdapter.updateListView(exceptionList, false);
        } else {
            exceptionAllSelectImg.setImageResource(R.drawable.exception_item_normal_icon);
            isAllSelect = false;
            exceptionAllSelectLl.setVisibility(View.GONE);
            ltMainTitleRight.setText(context.getResources().getString(R.string.app_Edit));
            quickAdapter.updateListView(exceptionList, false);
        }
    }

    /**
     * 删除异常消息id字符串
     */
    private void deleteExceptionStr() {
        // Joins the ExceptionID of every marked item with commas and no leading comma. With items
        // 7 and 9 marked the result is "7,9"; with none marked it stays "".
        deleteExceptionStr = "";
        for (int i = 0; i < exceptionList.size(); i++) {
            Log.i(MARK, "deleteExceptionStr,isDelete=" + exceptionList.get(i).isDelete);
            if (exceptionList.get(i).isDelete) {
                if ("".equals(deleteExceptionStr)) {
                    deleteExceptionStr = deleteExceptionStr + exceptionList.get(i).ExceptionID;
                } else {
                    deleteExceptionStr = deleteExceptionStr + "," + exceptionList.get(i).ExceptionID;
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resetting to the first page makes success() replace the list instead of appending to it.
        // A successful delete also comes through here.
        exceptionMessageListRequestModel.PageNo = 1;
        initData(null);
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before fetching; fail() steps back if the request fails.
        exceptionMessageListRequestModel.PageNo++;
        initData(null);
    }
}
