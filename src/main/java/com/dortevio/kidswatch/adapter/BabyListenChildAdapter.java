/*
 * Binds story entries to rows with a cover, a name, a selection mark and a play checkbox, and
 * drives the shared MediaPlayerManager from changes to that checkbox. Adapter fields hold the
 * checkbox and layout position of the row changed last, the position the user paused, and
 * isUserClick, which tells the listener whether an uncheck came from code or from the user.
 * Checking a different row unchecks the previous row's box and releases the player before starting
 * playback; unchecking pauses. setPlay unchecks the last row's box from outside, which runs the
 * same listener.
 */
package com.dortevio.kidswatch.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.BabyLitenInfoChildModel;
import com.dortevio.kidswatch.utils.MediaPlayerManager;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 描述:幼儿听二级页听故事列表adapter
 */

public class BabyListenChildAdapter extends BaseQuickAdapter<BabyLitenInfoChildModel.CollectionBean> {
    public BabyListenChildAdapter(int layoutResId, List<BabyLitenInfoChildModel.CollectionBean> data) {
        super(layoutResId, data);
    }
    /**
     * Checkbox of the row whose listener ran last; setPlay and row switches uncheck it.
     */
    private CheckBox beforCheckBox;
    /**
     * Layout position of the row changed last; -1 until the first change.
     */
    private  int beforePosition=-1;
    /**
     * Set to false only around the programmatic uncheck in convert, so a listener fired by that
     * call skips pausing.
     */
    private boolean isUserClick;
    /**
     * Row the user paused while it was playing; -1 when none, and reset on every check.
     */
    private int pausedPosition=-1;
    @Override
    protected void convert(final BaseViewHolder helper, final BabyLitenInfoChildModel.CollectionBean item) {
        // Holders are kept out of recycling, so a saved checkbox reference stays bound to one
        // story.
        helper.setIsRecyclable(false);
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.baby_listen_res_img));
        helper.setText(R.id.baby_listen_res_name,item.name);
        if (item.itemSelectMark){
            helper.setImageResource(R.id.baby_listen_res_checkBox,R.drawable.checkmark_true);
        }
        else {
            helper.setImageResource(R.id.baby_listen_res_checkBox,R.drawable.checkmark_false);
        }
        // The checked state is set before the new listener is attached further down, so only a
        // listener left from an earlier bind of this holder can react to it.
        if (item.isPlay) {
            Log.d("baby","第"+helper.getAdapterPosition()+"个走了true  isplay="+item.isPlay);
            helper.setChecked(R.id.baby_listen_res_play,true);
        }
        else {
            // 代码设置选中状态时不暂停播放
            isUserClick=false;
            Log.d("baby","第"+helper.getAdapterPosition()+"个走了false  isplay="+item.isPlay);
            helper.setChecked(R.id.baby_listen_res_play,false);
            isUserClick=true;
        }
        helper.setOnCheckedChangeListener(R.id.baby_listen_res_play, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // 切换到其他条目时，取消上一个条目并释放播放器
               if (beforePosition!=helper.getLayoutPosition()){
                   if (beforCheckBox!=null){
                       beforCheckBox.setChecked(false);
                   }
                   MediaPlayerManager.pause();
                   MediaPlayerManager.release();
               }
                beforCheckBox = (CheckBox) helper.getView(R.id.baby_listen_res_play);
                beforePosition=helper.getLayoutPosition();
                // A new play is started unless this row was paused by the user and its player
                // still exists; otherwise the paused player is resumed.
                if (isChecked){
                    // A new play starts unless this same row was the user-paused one and the
                    // manager still reports a paused player.
                    if (pausedPosition!=helper.getLayoutPosition() || !MediaPlayerManager.isPaused()){
                        play(helper,item);
                        item.isPlay=true;
                    }
                    else {
                        MediaPlayerManager.resume();
                        item.isPlay=true;
                }
                    pausedPosition=-1;

                }
                else {
                    // The position is recorded only when the user stops an item that was playing,
                    // so a programmatic uncheck never makes a row resumable.
                    if (isUserClick && item.isPlay){
                        pausedPosition=helper.getLayoutPosition();
                    }
                    item.isPlay=false;
                    if (isUserClick){
                        MediaPlayerManager.pause();
                    }

                }

            }
        });
    }

    /**
     * On completion isPlay is cleared before the box is unchecked, so the listener that fires does
     * not record the row as paused.
     */
    private void  play(final BaseViewHolder helper,final BabyLitenInfoChildModel.CollectionBean item){
        MediaPlayerManager.playSound(item.fileDownloadUrl, new MediaPlayer.OnCompletionListener() {//一首歌播放完毕时
            @Override
            public void onCompletion(MediaPlayer mp) {
                item.isPlay=false;
                helper.setChecked(R.id.baby_listen_res_play,false);
            }
        });

    }

    /**
     * The uncheck goes through the checkbox listener, which clears isPlay and pauses the player
     * when isUserClick is true.
     */
    public void setPlay(){//取消播放中的框
        if (beforCheckBox!=null){
            beforCheckBox.setChecked(false);
        }


    }
}
