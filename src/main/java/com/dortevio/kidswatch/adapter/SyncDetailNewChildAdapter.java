/*
 * Binds SyncDetailData rows, each with a name, an optional intro, a selection icon and a play
 * CheckBox, and drives one shared MediaPlayerManager so that checking one row stops the one played
 * before it. Checking a row first unchecks the previous row and releases the player. It then
 * resumes that row's paused audio, plays its stored URL, or fetches the URL through getSoundUrl
 * and plays it when the answer arrives. beforCheckBox, beforePosition, pausedItem and pendingItem
 * carry this state across binds, listener callbacks and network responses, and setPlay lets the
 * host stop the current row.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.PoemSoundModel;
import com.dortevio.kidswatch.model.PoemSoundResponseModel;
import com.dortevio.kidswatch.model.SyncDetailData;
import com.dortevio.kidswatch.model.SyncSoundModel;
import com.dortevio.kidswatch.model.SyncSoundResponseModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.MediaPlayerManager;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

import okhttp3.Call;

public class SyncDetailNewChildAdapter extends BaseQuickAdapter<SyncDetailData> {
    private Context mContext;
    private SharedPref globalVariablesp;
    /**
     * CheckBox of the row toggled last; it is unchecked when another row is checked, and by
     * setPlay.
     */
    private CheckBox beforCheckBox;
    /**
     * Layout position of that row, -1 before any toggle; it tells a re-toggle of the same row
     * apart from a switch to another row.
     */
    private int beforePosition = -1;
    /**
     * Row whose playback the user paused; only this row resumes instead of restarting, and it is
     * cleared on a row switch or on completion.
     */
    private SyncDetailData pausedItem;
    /**
     * Row waiting for its audio URL; a response is played only while its item is still this one,
     * so an answer that arrives after an uncheck or a switch is dropped.
     */
    private SyncDetailData pendingItem;
    private boolean isUserClick;	//控制页面加载完成后不会清除播放的标记

    public SyncDetailNewChildAdapter(Context context, int layoutResId, List<SyncDetailData> data) {
        super(layoutResId, data);
        mContext = context;
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SyncDetailData item) {
        // Keeps this holder from being recycled, so a CheckBox held in beforCheckBox is not
        // rebound to a different row.
        helper.setIsRecyclable(false);
        helper.setText(R.id.adapter_sync_detail_name, item.name);
        if (!TextUtils.isEmpty(item.intro)) {
            helper.setText(R.id.adapter_sync_detail_intro, item.intro);
            helper.setVisible(R.id.adapter_sync_detail_intro, true);
        } else {
            helper.setVisible(R.id.adapter_sync_detail_intro, false);
        }
        if (item.itemSelectMark) {
            helper.setImageResource(R.id.adapter_sync_detail_iv, R.drawable.checkenable);
        } else {
            helper.setImageResource(R.id.adapter_sync_detail_iv, R.drawable.checkdisable);
        }
        if (item.isPlay) {
            Log.d(SyncDetailNewChildAdapter.class.getSimpleName(), "第"+helper.getAdapterPosition()+"个走了true  isplay=" + item.isPlay);
            helper.setChecked(R.id.adapter_sync_detail_play, true);
        } else {
            // If a listener from an earlier bind of this holder is still attached, the uncheck
            // below fires it; isUserClick is false during that call, so the listener neither
            // pauses the player nor marks the row paused.
            isUserClick = false;
            Log.d(SyncDetailNewChildAdapter.class.getSimpleName(), "第"+helper.getAdapterPosition()+"个走了false  isplay=" + item.isPlay);
            helper.setChecked(R.id.adapter_sync_detail_play, false);
            isUserClick = true;
        }
        // The listener is attached only after the checked state is set, so the setChecked calls
        // above are not handled by this new listener.
        helper.setOnCheckedChangeListener(R.id.adapter_sync_detail_play, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //播放语音1.清除
                if (beforePosition != helper.getLayoutPosition()) {
                    if (beforCheckBox != null) {
                        beforCheckBox.setChecked(false);    //清除同组下上一次选择的播放按钮
                    }
                    // Unchecking the previous box above runs that row's listener, which pauses and
                    // stores the old row in pausedItem; the release and the two resets here undo
                    // that, so the old row restarts from the beginning if checked again.
                    MediaPlayerManager.pause();
                    MediaPlayerManager.release();
                    pausedItem = null;
                    pendingItem = null;
                }
                //播放语音2.存储当前项
                beforCheckBox = (CheckBox) helper.getView(R.id.adapter_sync_detail_play);
                // Recorded on every toggle, unchecks included, so unchecking and rechecking the
                // same row skips the clearing step and can reach the resume path.
                beforePosition = helper.getLayoutPosition();
                //播放语音3.启动
                if (isChecked) {
                    // A row that is not the paused one, or whose player was released meanwhile,
                    // starts a new playback; the paused row is resumed.
                    if (pausedItem != item || !MediaPlayerManager.isPaused()) {
                        // isPlay stays false while the URL is fetched; the response sets it once
                        // playback starts.
                        if (TextUtils.isEmpty(item.fileDownloadUrl)) {
                            pendingItem = item;
                            getSoundUrl(helper, item);
                        } else {
                            // The processed URL is written back, so later plays of this row skip
                            // the request.
                            item.fileDownloadUrl = ToolsClass.processUrl2Utf8(item.fileDownloadUrl);
                            play(helper, item);
                            item.isPlay = true;
                        }
                    } else {
                        MediaPlayerManager.resume();
                        item.isPlay = true;
                    }
                } else {
                    // Clearing pendingItem makes an outstanding URL response for this row start
                    // nothing.
                    item.isPlay = false;
                    pendingItem = null;
                    if (isUserClick) {
                        MediaPlayerManager.pause();
                        pausedItem = item;
                    }
                }
            }
        });
    }

    /**
     * On completion, unchecking the box runs the listener's unchecked branch, which can record
     * this row in pausedItem; pausedItem is reset afterwards, so the next check replays from the
     * start instead of resuming.
     */
    private void play(final BaseViewHolder helper, final SyncDetailData item) {
        MediaPlayerManager.playSound(item.fileDownloadUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                item.isPlay = false;
                helper.setChecked(R.id.adapter_sync_detail_play, false);
                pausedItem = null;
            }
        });
    }

    /**
     * Unchecks the last toggled row; its listener then sets isPlay false, drops any pending fetch
     * and pauses the player.
     */
    public void setPlay() {
        if (beforCheckBox != null) {
            beforCheckBox.setChecked(false);
        }
    }

    /**
     * Chooses the endpoint by subjectId: -1 requests poem audio by poetry id, 1 requests Chinese
     * audio, and any other value requests English audio. Each request carries the device number
     * and model type from SharedPref, and a missing DeviceID is sent as "-1".
     */
    public void getSoundUrl(final BaseViewHolder helper, final SyncDetailData item) {
        if (item.subjectId==-1){
            //古诗
            PoemSoundModel pm = new PoemSoundModel();
            int nMachineNo =globalVariablesp.getInt("DeviceID", -1);
            pm.machine_no = String.valueOf(nMachineNo);
            pm.modelCode =  globalVariablesp.getString("Type", "");
            pm.moduleType = item.moduleType;
            pm.poetryId = item.id;
            NetApi.fetchPoemSound(pm, new JsonCallback<PoemSoundResponseModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PoemSoundResponseModel response, int id) {
                    // Plays only when status is "1", the audio is present and the item is still
                    // pendingItem.
                    if (response != null && response.status.equals("1") && response.value != null
                            && response.value.audio!=null && item == pendingItem) {
                        item.fileDownloadUrl = ToolsClass.processUrl2Utf8(response.value.audio.url);
                        play(helper, item);
                        item.isPlay = true;
                    }
                }
            });
        }else{
            JsonCallback<SyncSoundResponseModel> callback = new JsonCallback<SyncSoundResponseModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(SyncSoundResponseModel response, int id) {
                    if (response != null && response.status.equals("1") && response.value != null
                            && response.value.audios!=null && response.value.audios.length>0 && item == pendingItem) {
                        // Only the first of the returned audios is played.
                        item.fileDownloadUrl = ToolsClass.processUrl2Utf8(response.value.audios[0].url);
                        play(helper,item);
                        item.isPlay = true;
                    }
                }
            };
            SyncSoundModel sm = new SyncSoundModel();
            int nMachineNo =globalVariablesp.getInt("DeviceID", -1);
            sm.machine_no = String.valueOf(nMachineNo);
            sm.modelCode =  globalVariablesp.getString("Type", "");
            sm.moduleType = item.moduleType;
            sm.unintid = item.id;
            sm.tutid = item.tutId;
            if (item.subjectId==1){
                NetApi.fetchChinSound(sm,callback);
            } else {
                NetApi.fetchEngSound(sm, callback);
            }
        }
    }
}
