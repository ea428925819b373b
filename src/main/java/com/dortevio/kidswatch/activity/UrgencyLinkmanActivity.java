/*
 * Lets the user pick up to three emergency contacts for the current watch from its shared-user
 * list, then sends that choice to the device. initData shows a progress view and fetches the list.
 * On success the rows fill both shareList and the rollback copies, and selectCount derives the
 * selection count and the comma-separated currentPhone. Each row tap flips IsSos within the
 * three-contact limit and is followed by selectCount, so currentPhone tracks the flags. The
 * title's save button sends currentPhone as a command: success stores it and closes the screen,
 * while a network failure or rejected state restores the flags captured at load.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.UrgencyLinkAdapter;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.ShareListModel;
import com.dortevio.kidswatch.model.ShareListRequestModel;
import com.dortevio.kidswatch.model.ShareListReturnModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UrgencyLinkmanActivity extends XActivity {

    /**
     * Tag used for this screen's Logcat output.
     */
    public static final String Mark = "UrgencyLinkmanActivity";
    @BindView(R.id.lt_main_title_left)
    TextView  lt_main_title_left;
    @BindView(R.id.lt_main_title)
    TextView  lt_main_title;
    @BindView(R.id.lt_main_title_right)
    TextView  ltMainTitleRight;
    @BindView(R.id.urgencylink_rv)
    RecyclerView urgencylink_rv;
    //共享全局变量
    private SharedPref globalVariablesp;

    //自定义进度条
    private ProgressView progressView;

    //亲情号码
    private ShareListRequestModel shareListRequestModel;
    /**
     * Backing list handed to the adapter. Its rows are the same model objects held in
     * firstShareList, so flipping IsSos here also changes those.
     */
    private List<ShareListModel> shareList;
    private UrgencyLinkAdapter urgencylinkAdapter;

    //开关控件数量
    private int currentCount = 0;
    private int currentPosition = 0;

    //应急联系人
    private SendCommandModel sendCommandModel;

    /**
     * Comma-joined login names of the current selection; empty when nothing is selected.
     */
    private String currentPhone = "";

    /**
     * Rows as first loaded, used to rebuild shareList after a failed save.
     */
    private List<ShareListModel> firstShareList;
    /**
     * IsSos of each loaded row, index-aligned with firstShareList because both are appended in the
     * same Items order.
     */
    private List<Boolean> firstSosList;
    /**
     * Rows whose IsSos is set, in list order; rebuilt by selectCount and read by getCurrentStr to
     * build currentPhone.
     */
    private List<ShareListModel> selectShareList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_urgency_linkman;
    }

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        shareListRequestModel = new ShareListRequestModel();
        // DeviceID falls back to -1 and the token to an empty string when they were never stored.
        // The request is built once here and reused by ShareList.
        shareListRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID",-1));
        shareListRequestModel.setToken(globalVariablesp.getString("Access_Token",""));

        sendCommandModel = new SendCommandModel();
        shareList = new ArrayList<>();
        firstShareList = new ArrayList<>();
        firstSosList = new ArrayList<>();
        selectShareList = new ArrayList<>();
    }

    @Override
    public void initView() {
        lt_main_title_left.setVisibility(View.VISIBLE);
        lt_main_title.setVisibility(View.VISIBLE);
        lt_main_title.setText(context.getResources().getString(R.string.baby_urgency_urgency));

        ltMainTitleRight.setText(context.getResources().getString(R.string.app_Save));
        ltMainTitleRight.setVisibility(View.VISIBLE);

        urgencylink_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        urgencylink_rv.setHasFixedSize(true);
        // The adapter is given shareList itself, and later setNewData calls pass the same list, so
        // edits to that list are what the rows show.
        urgencylinkAdapter = new UrgencyLinkAdapter(R.layout.item_urgency_linkman, shareList);
        urgencylink_rv.setAdapter(urgencylinkAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //显示菊花
        progressView.show();
        // ShareList hides the progress view on both its success and failure paths.
        ShareList();
    }

    @OnClick({R.id.lt_main_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lt_main_title_left:
                this.finish();
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        urgencylinkAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Below three selections, any non-admin row toggles. At three or more, only an
                // already selected non-admin row can be turned off, and tapping an unselected row
                // shows the limit tip; admin rows never change. Example: with A, B and C selected,
                // tapping D only shows the toast, while tapping B clears it, drops the count to 2
                // and makes D selectable.
                if (currentCount < 3) {
                    if (shareList.get(i).IsAdmin == false) {
                        shareList.get(i).IsSos = !shareList.get(i).IsSos;
                        selectCount();
                        urgencylinkAdapter.setNewData(shareList);
                    }
                }else {
                    if (shareList.get(i).IsSos) {
                        if (shareList.get(i).IsAdmin == false) {
                            // IsSos is true in this branch, so this always clears it.
                            shareList.get(i).IsSos = shareList.get(i).IsSos ? false : true;
                            selectCount();
                            urgencylinkAdapter.setNewData(shareList);
                        }
                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.urgencylinkman_tips), Toast.LENGTH_SHORT).show();
                }
            }
        });
        ltMainTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressView.show();
                // Every field is read again from preferences at save time; missing IDs fall back
                // to -1 and strings to empty.
                sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                // A fixed command code; Params carries the selection string built by
                // getCurrentStr.
                sendCommandModel.CmdCode = "0001";
                sendCommandModel.Params = currentPhone;
                SendCommand();
            }
        });
    }

    /**
     * Recounts the selected rows from scratch rather than adjusting by one, so the count stays
     * correct after a load or rollback. Callers here ignore the return value and read currentCount
     * instead.
     */
    private int selectCount() {
        currentCount = 0;
        selectShareList.clear();
        for (int i = 0; i < shareList.size(); i++) {
            if (shareList.get(i).IsSos) {
                currentCount++;
                selectShareList.add(shareList.get(i));
            }
        }
        Log.i(Mark,"currentCount="+currentCount+",size="+selectShareList.size());
        // With nothing selected getCurrentStr leaves currentPhone empty.
        getCurrentStr();
        return currentCount;
    }

    /**
     * Builds a value with three comma-separated slots, padding the missing ones with empty slots:
     * one pick gives "A,,", two give "A,B,", and three give "A,B,C". Any other count, including
     * more than three rows flagged by the server, leaves currentPhone empty.
     */
    private void getCurrentStr() {
        currentPhone = "";
        if(selectShareList.size() == 1 ){
            currentPhone = selectShareList.get(0).LoginName+","+","+"";
        }else if(selectShareList.size() == 2){
            for (int i = 0; i < selectShareList.size(); i++) {
                if(i == 0){
                    currentPhone = selectShareList.get(i).LoginName;
                }else{
                    currentPhone = currentPhone + "," +selectShareList.get(i).LoginName + ",";
                }
            }
        }else if(selectShareList.size() == 3){
            for (int i = 0; i < selectShareList.size(); i++) {
                if(i == 0){
                    currentPhone = selectShareList.get(i).LoginName;
                }else{
                    currentPhone = currentPhone + "," +selectShareList.get(i).LoginName ;
                }
            }
        }
        Log.i(Mark, "currentPhone=" + currentPhone);
    }

    /**
     * 获取共享列表
     */
    private void ShareList() {
        NetApi.shareList(shareListRequestModel, new JsonCallback<ShareListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ShareListReturnModel returnModel, int id) {
                // Only State_0 fills the list; any other state just hides the progress view with
                // no message, leaving the list empty.
                if(returnModel.State == Constant.State_0){
                    shareList.clear();
                    shareList.addAll(returnModel.Items);

                    // The rollback copies are appended rather than replaced, and they hold the
                    // same objects as shareList, which is why firstSosList snapshots the flags
                    // separately.
                    firstShareList.addAll(returnModel.Items);
                    for (ShareListModel item : returnModel.Items) firstSosList.add(item.IsSos);
                    urgencylinkAdapter.setNewData(shareList);
                    // Counting after load primes currentCount and currentPhone from the server's
                    // flags, so the limit applies at once and saving without changes sends the
                    // loaded selection.
                    selectCount();
                }
                progressView.hide();
            }
        });
    }

    /**
     * Restores the toggles from firstShareList after a failed save. The model objects are shared
     * between both lists, so their flags are reset from firstSosList.
     */
    private void setFailure(){
        // Relies on firstSosList being index-aligned with firstShareList.
        for (int i = 0; i < firstShareList.size(); i++) firstShareList.get(i).IsSos = firstSosList.get(i);
        shareList.clear();
        shareList.addAll(firstShareList);
        urgencylinkAdapter.setNewData(shareList);
        selectCount();
    }

    /**
     * 开启应急号码
     */
    private void SendCommand() {
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // An error from hiding the progress view is printed and swallowed, so the toast
                // and rollback still run.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                setFailure();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                    // The key is the stored CmdCode preference followed by "CmdValue", not the
                    // code sent above; the value is the selection string that was sent.
                    globalVariablesp.putString(globalVariablesp.getString("CmdCode","") + "CmdValue" + "", currentPhone +"");
                    finish();
                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                    setFailure();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                    setFailure();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                    setFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    setFailure();
                }

                // Hiding runs after every branch, including the success branch that has already
                // called finish.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
