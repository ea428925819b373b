/*
 * Shows a paged list of remote video records for the stored watch and lets the user ask the watch
 * for a new remote video. initData posts the IMEI, user id, token, map type and mPageNo read from
 * shared preferences to NetApi.fetchRemoteVideoData. Pull-to-refresh sets mPageNo to 1 and
 * load-more raises it before calling initData again, so mPageNo is the shared state that decides
 * whether a response replaces the list or is appended to it. Tapping an item opens
 * VideoPalyActivity with that item's FileUrl, the button sends command code 5019 through
 * NetApi.sendCommand, and an event bus message with flag 7 triggers a refresh.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.VideoSurveillanceAdapter;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.PhotoFileListByTimeModel;
import com.dortevio.kidswatch.model.PhotoFileListModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.VoiceFileListByTimeResult;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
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
 * Description:视频监控
 * 视频看护（远程视频）
 */
public class VideoSurveillanceOnActivity extends XActivity implements SpringView.OnFreshListener {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.vso_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.vso_springView)
    SpringView springView;
    /**
     * Overlay holding the inline VideoView; both the close button and the back key stop playback
     * and hide it.
     */
    @BindView(R.id.vso_video_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.vso_video_view)
    VideoView mVideoView;
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * One-based page number sent with each fetch; 1 means replace the list, anything higher means
     * append.
     */
    private int mPageNo = 1;
    /**
     * Backs both the adapter and the item click lookup; page 1 replaces this reference with the
     * server's list.
     */
    private List<PhotoFileListByTimeModel> mDataList;
    private VideoSurveillanceAdapter mVideoSurveillanceAdapter;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // initView builds the adapter over this list, so the list must exist before initView runs.
        mDataList = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.vso_title);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliHeader(context, false));
        springView.setFooter(new AliFooter(context, false));
        springView.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        //设置适配器
        mVideoSurveillanceAdapter = new VideoSurveillanceAdapter(R.layout.adapter_item_video_surveillance, mDataList, context);
        // Turns on the adapter's load-more mode, which the notifyDataChangedAfterLoadMore calls in
        // initData report into.
        mVideoSurveillanceAdapter.openLoadMore(true);
        recyclerView.setAdapter(mVideoSurveillanceAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // setOnClickListener makes a view clickable even when the listener is null, so taps on the
        // overlay are consumed and do not reach the list beneath it.
        mVideoLayout.setOnClickListener(null);
        mVideoSurveillanceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(context, VideoPalyActivity.class);
                // The position indexes mDataList, which holds page 1 plus any pages appended by
                // load-more.
                it.putExtra("fileUrl", mDataList.get(position).FileUrl);
                context.startActivity(it);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shown for every fetch, including refresh and load-more; onFail hides it, and onResponse
        // hides it for any non-null response.
        progressView.show();
        PhotoFileListModel pfm = new PhotoFileListModel();
        pfm.Imei = globalVariablesp.getString("IMEI", "");
        pfm.UserId = globalVariablesp.getInt("UserID", -1);
        pfm.Token = globalVariablesp.getString("Access_Token", "");
        pfm.Type = 2;
        pfm.MapType = Constant.MapType;
        pfm.PageNo = mPageNo;
        NetApi.fetchRemoteVideoData(pfm, new JsonCallback<VoiceFileListByTimeResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Log.v("justin", "result : " + e.getMessage());
                springView.onFinishFreshAndLoad();
                // A failed load-more page is rolled back so the next load-more asks for the same
                // page. For example, if page 3 fails, mPageNo drops back to 2 and the next
                // load-more requests 3 again. Page 1 is never lowered.
                if (mPageNo > 1) mPageNo--;
                progressView.hide();
            }

            @Override
            public void onResponse(VoiceFileListByTimeResult response, int id) {
                Log.v("justin", "result : " + response.State);
                if (response != null) {
                    // Only a State_0 reply with at least one item changes the list; any other
                    // reply leaves the current rows as they are.
                    if (response.State == Constant.State_0 && response.Items != null && response.Items.size() > 0) {
                        if (mPageNo == 1) {
                            // Page 1 swaps in the server's list and hands it to the adapter, so
                            // later appends go into this new list.
                            mDataList = response.Items;
                            mVideoSurveillanceAdapter.updateListView(mDataList);
                        } else {
                            if (response.Items.size() > 0) {
                                // Later pages are appended to the current list, and the whole
                                // adapter is then redrawn.
                                mVideoSurveillanceAdapter.notifyDataChangedAfterLoadMore(true);
                                mDataList.addAll(response.Items);
                                mVideoSurveillanceAdapter.notifyDataSetChanged();
                            } else {
                                mVideoSurveillanceAdapter.notifyDataChangedAfterLoadMore(false);
                            }

                        }
                    }
                    // Ends the pull or load animation and hides the progress view for any non-null
                    // response, whether or not rows were added.
                    springView.onFinishFreshAndLoad();
                    progressView.hide();
                }
            }
        });
    }


    //停止播放
    private void stopPlaybackVideo() {
        // Exceptions from stopPlayback are printed and swallowed, so the completion and error
        // callbacks below cannot crash the activity.
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupVideo(String url) {
        // Playback starts only once the player reports it is prepared.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        //监听视频播放完的代码
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaybackVideo();

            }
        });
        //监听视频播放产生错误时的代码
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlaybackVideo();
                // Returning true marks the error as handled, so the player does not also call the
                // completion listener.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_surveillance_on;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnreadEvent event) {
        // Flag 7 reloads the list from page 1 through onRefresh.
        if (event.getFlag() == 7) {
            onRefresh();
        }
    }


    @OnClick({R.id.vso_btn, R.id.vso_video_close, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vso_btn:
                sendCommand();
                break;
            case R.id.vso_video_close:
                // Playback is stopped before the overlay is hidden, so the video does not keep
                // playing out of sight.
                mVideoView.stopPlayback();
                mVideoLayout.setVisibility(View.GONE);
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the video overlay is visible, the back key closes the overlay and is consumed.
        // Only when the overlay is hidden does back fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mVideoLayout.getVisibility() == View.VISIBLE) {
            //退出代码逻辑
            mVideoView.stopPlayback();
            mVideoLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /*
    * 5019	远程视频命令
    * */
    private void sendCommand() {
        progressView.show();
        // Builds the command from stored device id, device model, token and user id; missing
        // numeric values default to -1 and missing strings to an empty string.
        SendCommandModel scm = new SendCommandModel();
        scm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        scm.DeviceModel = globalVariablesp.getString("TypeValue", "");
        scm.Token = globalVariablesp.getString("Access_Token", "");
        scm.UserId = globalVariablesp.getInt("UserID", -1);
        scm.CmdCode = "5019";
        scm.Params = "";

        NetApi.sendCommand(scm, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Hiding is wrapped so that a failure here cannot stop the network error toast
                // below.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // Known state codes each get their own message, and any other state shows the
                // generic failure text. This reply does not reload the list.
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_LONG).show();

                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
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
    public void onRefresh() {
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        mPageNo = 1;
        initData(null);
    }

    @Override
    public void onLoadmore() {
        // The page is raised before the fetch so the request carries the next page; onFail lowers
        // it again if the fetch fails.
        mPageNo++;
        initData(null);
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {

        }
    }
}
