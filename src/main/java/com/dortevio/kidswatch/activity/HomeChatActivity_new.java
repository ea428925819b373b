/*
 * Shows the chat history for the watch tied to the saved IMEI. init builds a request from the
 * IMEI, user id and access token kept in shared preferences. initView attaches an empty
 * HomeChatAdapter to the list, and initData fetches the messages and hands them to that adapter
 * after tagging each one as sent by the current user or by someone else. A String event bus
 * message that marks the end of voice playback stops the adapter's running animation.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.HomeChatAdapter;
import com.dortevio.kidswatch.model.HomeChatModel;
import com.dortevio.kidswatch.model.HomeChatRequestModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChatActivity_new extends XActivity {
@BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title_right_Img)
    ImageView ltMainTitleRightImg;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    /**
     * Filled once in init and sent by initData, so its Imei, UserId and Token are the values
     * stored in preferences when init ran.
     */
    private HomeChatRequestModel homeChatRequestModel;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private HomeChatAdapter homeChatAdapter;
    private View animView;
    private List<HomeChatModel.ItemsBean> items;
    /**
     * Falls back to -1 when no "UserID" is stored, and is the value compared against each
     * message's UserId to decide whose message it is.
     */
    private int userID;

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        homeChatRequestModel = new HomeChatRequestModel();
        homeChatRequestModel.Imei = globalVariablesp.getString("IMEI", "");
        userID = globalVariablesp.getInt("UserID", -1);
        homeChatRequestModel.UserId = userID;
        homeChatRequestModel.Token = globalVariablesp.getString("Access_Token", "");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Starts with an empty list so the view has an adapter before data arrives; initListener
        // registers on this instance, so initView must run before it.
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, new ArrayList<HomeChatModel.ItemsBean>());
        recyclerView.setAdapter(homeChatAdapter);

    }

    @Override
    public void initListener() {
        homeChatAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both callbacks hide the progress view, so it stays up only while the request is in
        // flight.
        progressView.show();
        NetApi.getHomeChat(homeChatRequestModel, new JsonCallback<HomeChatModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
            }

            @Override
            public void onResponse(HomeChatModel response, int id) {
                progressView.hide();
                // With userID 42, for example, a message whose UserId is 42 gets type 1 and one
                // with UserId 7 gets type 0; the adapter then receives the whole list with every
                // type set.
                items = response.Items;
                //1：自己发送的消息，0：他人发送的消息
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).UserId == userID) {
                        items.get(i).setItemType(1);
                    } else {
                        items.get(i).setItemType(0);
                    }
                }
                homeChatAdapter.upData(items);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }


    @OnClick({R.id.lt_main_title_left, 2131690616})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this activity into event bus delivery, so onMessageEvent below can
        // be called.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // The event is compared with equals, so it must be non-null, and any other string is
        // ignored.
        if (event.equals("NoticeVoiceService_End")) {
            homeChatAdapter.stopAnimation();
        }
    }

}
