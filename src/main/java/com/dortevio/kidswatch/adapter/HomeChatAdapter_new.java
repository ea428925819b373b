/*
 * Binds voice chat messages into left or right rows by view type, showing avatar, seconds and a
 * shortened timestamp, and plays a message when its voice icon is clicked. A click records the
 * adapter position, reports the message as read if needed, and runs a background search for a
 * downloaded .amr file. It then starts NoticeVoiceService with either a local path or the remote
 * URL. The fields position, isStop, fileAudioName, VoiceType and animationDrawable are shared
 * between these steps and the rebinding in convert, and isStop stays false until stopAnimation is
 * called.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.HomeChatModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.UpdateFileForReadModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.NoticeVoiceService;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseMultiItemQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * 聊天列表的适配器，显示头像、语音时长和时间，并处理离线语音的播放与已读状态。
 */
public class HomeChatAdapter_new extends BaseMultiItemQuickAdapter<HomeChatModel.ItemsBean> {

    /**
     * Bubble width bounds as 70% and 15% of the screen width, so a 1080 px wide screen gives 756
     * and 162.
     */
    private final int          mMaxWidth;
    private final int          mMinWidth;
    /**
     * Assigned only in upData, so rows must arrive through upData before a click, because every
     * playback step reads the clicked item from this list.
     */
    List<HomeChatModel.ItemsBean> list;
    private AnimationDrawable animationDrawable;
    private AsyncTaskGetAudionByName asyncTaskGetAudionByName;//在本地SD卡查询该离线语音是否已经下载到手机里
    /**
     * -1 means no row has been clicked yet, so every row shows the static icon.
     */
    private int position = -1;//当前点击项
    private String fileAudioName;//语音文件名字
    private boolean isStop = true;//判断播放的语音是否全部播放完毕
    private String IdentityID;//该离线语音的唯一标识
    private int VoiceType;//本地语音传4，网络语音传3
    private final LayoutInflater mInflater;
    private final UpdateFileForReadModel updateFileForReadModel;


    private final SharedPref globalVariablesp;

    public HomeChatAdapter_new(Context context, List<HomeChatModel.ItemsBean> data) {
        super(data);
        // View type 0 uses the left-aligned layout and type 1 the right-aligned one; convert fills
        // the matching view ids for each.
        addItemType(0, R.layout.item_home_chat_left);
        addItemType(1, R.layout.item_home_chat_right);

        updateFileForReadModel = new UpdateFileForReadModel();

        globalVariablesp = SharedPref.getInstance(context);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxWidth = (int) (outMetrics.widthPixels * 0.7f);
        mMinWidth = (int) (outMetrics.widthPixels * 0.15f);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeChatModel.ItemsBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                Glide.with(mContext)
                        .load(item.Avatar)
                        .crossFade()
                        .error(R.drawable.app_head_default_icon)
                        .into((ImageView) helper.getView(R.id.item_home_chat_left_circleImageView));
                helper.setText(R.id.item_home_chat_long_left_tv, item.Long + "''");

                // Keeps characters 5 to 15, which turns a "yyyy-MM-dd HH:mm:ss" string into "MM-dd
                // HH:mm"; a value shorter than 16 characters throws here.
                helper.setText(R.id.item_home_chat_time_left_tv, item.Created.substring(5,16));



                playImageView(helper, (ImageView) helper.getView(R.id.item_home_chat_left_img), helper.getItemViewType());
                break;
            case 1:
                Glide.with(mContext)
                        .load(item.Avatar)
                        .crossFade()
                        .error(R.drawable.app_head_default_icon)
                        .into((ImageView) helper.getView(R.id.item_home_chat_right_circleImageView));
                helper.setText(R.id.item_home_chat_long_right_tv, item.Long + "''");
                helper.setText(R.id.item_home_chat_time_right_tv, item.Created.substring(5,16));

                playImageView(helper, (ImageView) helper.getView(R.id.item_home_chat_right_img), helper.getItemViewType());
                break;
            default:
                break;
        }
    }


    /**
     * Keeps its own reference to the new rows because the click and playback code index them by
     * the stored position.
     */
    public void upData(List<HomeChatModel.ItemsBean> data) {
        list = data;
        setNewData(data);
    }


    /**
     * Rebinding resets the icon to the static image unless the row is the clicked one and playback
     * has not stopped, so only the playing row keeps its running animation.
     */
    private void playImageView(final BaseViewHolder helper, final ImageView itemView, final int itemViewType) {
        if (position != helper.getAdapterPosition()) {
            if (itemViewType == 0) {
                itemView.setBackgroundResource(R.drawable.voice_play3_left);
            } else if (1 == itemViewType) {
                itemView.setBackgroundResource(R.drawable.voice_play3_right);
            }

        }

        if (isStop) {
            if (itemViewType == 0) {
                itemView.setBackgroundResource(R.drawable.voice_play3_left);
            } else if (1 == itemViewType) {
                itemView.setBackgroundResource(R.drawable.voice_play3_right);
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when clicked, not when bound, so the index stays right after rows have
                // moved.
                position = helper.getAdapterPosition();



                startVoiceService();
                if (itemViewType == 0) {
                    itemView.setBackgroundResource(R.drawable.voice_play_animation_left);
                } else if (1 == itemViewType) {
                    itemView.setBackgroundResource(R.drawable.voice_play_animation_right);
                }
                // The cast works only because the two drawables set just above are animation
                // lists.
                animationDrawable = (AnimationDrawable) itemView.getBackground();
                startAnimation();
            }
        });
    }

    /***
     * 播放离线语音服务
     */
    private void startVoiceService() {

        // The read report is sent only once per item; if it fails, IsRead stays false and the next
        // click sends it again.
        if (!list.get(position).IsRead) {
            updateFileForRead();
        }

        try {
            // The catch also absorbs the first click, when no lookup task exists yet.
            asyncTaskGetAudionByName.cancel(true);
        } catch (Exception ex) {

        }
        asyncTaskGetAudionByName = new AsyncTaskGetAudionByName();
        // Argument 4 selects the branch that tries IdentityID before FileId; each click creates a
        // new cached pool.
        asyncTaskGetAudionByName.executeOnExecutor(Executors.newCachedThreadPool(), 4);
    }


    /***
     * 更新离线语音为已读
     */
    private void updateFileForRead() {
        // A missing token is sent as an empty string.
        updateFileForReadModel.Token = globalVariablesp.getString("Access_Token", "");
        updateFileForReadModel.FileId = list.get(position).FileId;


        NetApi.updateFileForRead(updateFileForReadModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Only a State_0 reply marks the item read, and the list is redrawn so the row can
                // show that state.
                if (response.State==Constant.State_0){
                    list.get(position).IsRead = true;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /***
     * 停止播放语音动画
     */
    public void stopAnimation() {
        try {
            animationDrawable.stop();
            // Setting isStop makes the next rebind reset every row to its static icon; the catch
            // covers the case where no animation has been created yet.
            isStop = true;
            notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /***
     * 开始播放语音动画
     */
    public void startAnimation() {
        try {
            new AsyncTaskVoiceAnimationPlay().execute();
            // With isStop false, the rebind below leaves the clicked row's animated background in
            // place while the task restarts it.
            isStop = false;
            notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    private Boolean GetAudionByName(String fileAudioName) {
        ToolsClass toolsClass = new ToolsClass();
        // The folder is per device, built from the stored DeviceID; -1 is used when none is
        // stored.
        String voiceSecondDirectoryPath = toolsClass.getVoiceSecondDirectoryPath(globalVariablesp.getInt("DeviceID", -1) + "");
        File dir = new File(voiceSecondDirectoryPath);
        try {
            // mkdir creates only the last folder level, so a missing parent leaves the folder
            // absent.
            if (!dir.exists())
                dir.mkdir();
        } catch (Exception ex) {
        }

        try {
            // listFiles gives null for a missing folder; the loop then throws and the catch
            // returns false.
            File[] childFile = dir.listFiles();
            for (File f : childFile) {
                // Matches the exact name plus ".amr", for example "1234" matches "1234.amr".
                if (f.getName().equals(fileAudioName + ".amr")) {
                    Log.i("FileName", f.getName());
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    class AsyncTaskVoiceAnimationPlay extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {

            // There is no background work; the task only defers the restart to the UI thread in
            // onPostExecute.
            return null;

        }

        @Override
        protected void onPostExecute(String resultString) {
            try {
                // Stopping first makes start begin from the first frame even if the drawable was
                // already running.
                animationDrawable.stop();
                animationDrawable.start();
            } catch (Exception ex) {

            }
        }

    }

    class AsyncNoticeVoiceService extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {

            // Any running playback service is stopped first so that only one voice plays at a
            // time.
            Intent intent2 = new Intent(mContext, NoticeVoiceService.class);
            try {
                mContext.stopService(intent2);
            } catch (Exception ex) {

            }
            intent2.putExtra("IdentityID", fileAudioName);
            // params[0] is the clicked position and params[1] the voice type from the lookup: 4
            // gives a local file path, 3 gives the item's FileUrl.
            if (params[1] == 4) {
                intent2.putExtra("VoiceType", "LocalFile");
                ToolsClass toolsClass = new ToolsClass();
                intent2.putExtra("URL", toolsClass.getVoiceFilePath(globalVariablesp.getInt("DeviceID", -1) + "", fileAudioName));
            } else if (params[1] == 3) {
                intent2.putExtra("VoiceType", "URL");
                intent2.putExtra("URL", list.get(position).FileUrl);
            }
            mContext.startService(intent2);

            // Marks only the clicked row as playing and clears the flag on every other row.
            for (int i = 0; i < list.size(); i++) {
                if (i == params[0]) {
                    list.get(i).IsPlay = true;
                    Log.i("123", "position======" + position + "isplay=======" + list.get(position).IsPlay);
                } else {
                    list.get(i).IsPlay = false;
                }
            }

            return "";

        }

        @Override
        protected void onPostExecute(String resultString) {
            notifyDataSetChanged();
        }

    }


    class AsyncTaskGetAudionByName extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {

            // A downloaded file may be named by IdentityID or by FileId, so both are tried; if
            // neither exists, the item is streamed from its URL under the FileId name.
            if (params[0] == 4) {
                IdentityID = list.get(position).IdentityID;

                if (GetAudionByName(IdentityID)) {
                    fileAudioName = IdentityID;
                    VoiceType = 4;
                } else if (GetAudionByName(list.get(position).FileId + "")) {
                    fileAudioName = list.get(position).FileId + "";
                    VoiceType = 4;
                } else {
                    fileAudioName = list.get(position).FileId + "";
                    VoiceType = 3;
                }
            } else {
                fileAudioName = list.get(position).FileId + "";
                if (GetAudionByName(fileAudioName)) {
                    VoiceType = 4;
                } else {
                    VoiceType = 3;
                }
            }

            // The result is always true; onPostExecute then hands position and VoiceType to the
            // service task.
            return true;

        }

        @Override
        protected void onPostExecute(Boolean resultString) {
            new AsyncNoticeVoiceService().executeOnExecutor(Executors.newCachedThreadPool(), position, VoiceType);

        }

    }
    /***
     * 改变播放语音时长的view大小
     */

    private void changeImageView(LinearLayout itemView) {
        Log.i("123", "width=" + itemView.getLayoutParams().width);
        int width = itemView.getLayoutParams().width;

        int longInt;

        // Clamps the duration: over 10 becomes 10, under 2 becomes 1, so the width grows in steps
        // of about a fourteenth of the current width; a non-numeric Long throws.
        if (Integer.valueOf(list.get(position).Long) > 10) {
            longInt = 10;
        } else if (Integer.valueOf(list.get(position).Long) < 2) {
            longInt = 1;
        } else {
            longInt = Integer.valueOf(list.get(position).Long);
        }

        ViewGroup.LayoutParams para;
        para = itemView.getLayoutParams();

        // Division happens first, so a width of 280 with Long "5" gives 280 / 14 * 7 = 140.
        para.width = width / 14 * (longInt + 2);
        Log.i("123", "宽度=" + para.width);

        //给itemView设置宽度
        itemView.setLayoutParams(para);
    }


}
