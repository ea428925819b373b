/*
 * Lists the photos the current watch has taken in a pull-to-refresh RecyclerView and lets the user
 * ask the watch for a new one. init builds one request model from the stored user, watch IMEI and
 * token. getPhotos sends that model with whatever PageNo onRefresh, onLoadmore or the push handler
 * has just set, and its callback merges the returned items into the list the adapter was built on.
 * A tap on the button sends a command and only reports the server's answer as a toast.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.TakePicturesAdapter;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.PhotoFileListByTimeModel;
import com.dortevio.kidswatch.model.PhotoFileListByTimeRequestModel;
import com.dortevio.kidswatch.model.PhotoFileListByTimeReturnModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.AliFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.AliHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The photos the current watch took, newest first and paged; the button asks the watch to take one
 * (command 4015). A photo push reloads the list; the adapter deletes single photos.
 */
public class TakePicturesActivity extends XActivity implements SpringView.OnFreshListener {

    /**
     * Source of every session value used here: user id, watch IMEI, device id and model, and the
     * access token.
     */
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    /**
     * One request object reused for every page; after init only PageNo changes, so the page
     * counter lives in it.
     */
    private PhotoFileListByTimeRequestModel requestModel;
    /**
     * The adapter is built on this list, and getPhotos edits it in place and then notifies the
     * adapter, so the field must keep pointing at the same list.
     */
    private List<PhotoFileListByTimeModel> photos = new ArrayList<>();
    private TakePicturesAdapter adapter;
    private SpringView springView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_pictures;
    }

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        requestModel = new PhotoFileListByTimeRequestModel();
        // Missing stored values fall back to -1 or an empty string, and the request is sent with
        // them as they are.
        requestModel.UserId = globalVariablesp.getInt("UserID", -1);
        requestModel.Imei = globalVariablesp.getString("IMEI", "");
        requestModel.Token = globalVariablesp.getString("Access_Token", "");
        requestModel.MapType = Constant.MapType;
    }

    @Override
    public void initView() {
        TextView back = (TextView) findViewById(R.id.lt_main_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.lt_main_title);
        title.setText(R.string.PhotoList_Title);
        title.setVisibility(View.VISIBLE);
        springView = (SpringView) findViewById(R.id.take_pictures_springView);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliHeader(context, false));
        springView.setFooter(new AliFooter(context, false));
        // Pull-down calls onRefresh and pull-up calls onLoadmore on this activity.
        springView.setListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.take_pictures_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Built on the photos field; getPhotos fills that list and then calls
        // notifyDataSetChanged.
        adapter = new TakePicturesAdapter(R.layout.adapter_item_take_pictures, photos, context);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.take_pictures_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load uses whatever PageNo the request model starts with.
        getPhotos();
    }

    private void getPhotos() {
        progressView.show();
        NetApi.photoFileListByTime(requestModel, new JsonCallback<PhotoFileListByTimeReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Ends the header or footer animation that started this load, so a failed load
                // does not leave it spinning.
                springView.onFinishFreshAndLoad();
                // Undoes the increment from onLoadmore so the next pull-up asks for the same page
                // again: a failed page 3 sets PageNo back to 2, and the next load-more requests 3
                // once more. Page 1 is left as it is.
                if (requestModel.PageNo > 1) requestModel.PageNo--;
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(PhotoFileListByTimeReturnModel response, int id) {
                if (response.State == Constant.State_0) {
                    // Page 1 replaces the list; later pages follow it. The adapter holds this list.
                    if (requestModel.PageNo == 1) {
                        photos.clear();
                    }
                    photos.addAll(response.Items);
                    adapter.notifyDataSetChanged();
                } else if (response.State == Constant.State_100 && requestModel.PageNo == 1) {
                    photos.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(context, R.string.PhotoList_empty_tips, Toast.LENGTH_SHORT).show();
                }
                // Runs for every response, whatever its state, so the animation and the progress
                // view always end.
                springView.onFinishFreshAndLoad();
                progressView.hide();
            }
        });
    }

    private void takePicture() {
        progressView.show();
        SendCommandModel scm = new SendCommandModel();
        // The command is addressed by device id and model, not by the IMEI the list request uses.
        scm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        scm.DeviceModel = globalVariablesp.getString("TypeValue", "");
        scm.Token = globalVariablesp.getString("Access_Token", "");
        scm.UserId = globalVariablesp.getInt("UserID", -1);
        scm.CmdCode = "4015";
        scm.Params = "";
        NetApi.sendCommand(scm, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                progressView.hide();
                int state = stateModel.getState();
                // Any state not matched below keeps this failure text.
                int tip = R.string.app_SendFailure;
                if (state == Constant.State_0) {
                    tip = R.string.app_SendSuccess;
                } else if (state == Constant.State_1800) {
                    tip = R.string.app_State_1800;
                } else if (state == Constant.State_1801) {
                    tip = R.string.app_State_1801;
                } else if (state == Constant.State_1802) {
                    tip = R.string.app_State_1802;
                }
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /** A photo push (flag 3) means the watch uploaded a new photo. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnreadEvent event) {
        if (event.getFlag() == 3) {
            // Reloads from page 1, which drops any later pages already shown.
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response replace the list instead of appending to it.
        requestModel.PageNo = 1;
        getPhotos();
    }

    @Override
    public void onLoadmore() {
        // Asks for the next page; its items are appended, and a failure steps the counter back.
        requestModel.PageNo++;
        getPhotos();
    }
}
