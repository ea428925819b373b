/*
 * Renders a chat conversation in a RecyclerView, with messages from the other party in a left-hand
 * bubble layout and the user's own messages in a right-hand one. convert picks the layout, setView
 * shows the image, text, voice or video views for the message type, and playImageView draws the
 * voice icon and wires its clicks. Tapping a voice icon stores its position; startVoiceService
 * then reports the message as read, looks for a cached .amr file in the background, and starts
 * NoticeVoiceService with either a local path or the remote URL. The position, isStop,
 * animationDrawable, fileAudioName, VoiceType and list fields are shared across these steps.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.HomeChatActivity;
import com.dortevio.kidswatch.activity.ImagePagerActivity;
import com.dortevio.kidswatch.activity.VideoPalyActivity;
import com.dortevio.kidswatch.model.HomeChatModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.UpdateFileForReadModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.NoticeVoiceService;
import com.dortevio.kidswatch.utils.PictureUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseMultiItemQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;

/***聊天列表适配器**/
public class HomeChatAdapter extends BaseMultiItemQuickAdapter<HomeChatModel.ItemsBean> {
    private Context context;//上下文
    private RecyclerView recyclerView;
    /**
     * Set through setHomeChatTpye; a value of 2 adds the Imei and FromImei fields to the read
     * report in updateFileForRead.
     */
    private int mChatTpye ;//聊天类型
    /**
     * These four values are compared with item.Type in setView, but IMG and VOICE also serve as
     * the view-type keys for the left (other party) and right (self) layouts in the constructor
     * and in convert.
     */
    public static final int TEXT = 2;//文本
    public static final int VOICE = 1;//语音
    public static final int IMG = 0;//图片
    public static final int VIDEO = 5;//视频
    private final SharedPref globalVariablesp;//共享参数
    private final UpdateFileForReadModel updateFileForReadModel;//上传文件是否读取
    /**
     * Adapter position of the voice message that was last tapped; -1 means nothing is playing. Set
     * by the click handler and reset by stopAnimation.
     */
    private  int position = -1;//播放的位置
    /**
     * When true, playImageView draws the static icon even on the row at position.
     */
    private boolean isStop = true;//是否停止播放
    /**
     * Chosen by AsyncTaskGetAudionByName and read by AsyncNoticeVoiceService, both as the
     * IdentityID extra and as the local file name.
     */
    private String fileAudioName;//音频名称
    private String IdentityID;
    /**
     * 4 means a cached local file was found; 3 means play from the message URL.
     */
    private int VoiceType;
    private AsyncTaskGetAudionByName asyncTaskGetAudionByName;
    /**
     * Voice bubble width limits, computed from the screen width and used by changeViewLength.
     */
    private final int mMinWidth;
    private final int mMaxWidth;
    private final LayoutInflater mInflater;

    /**
     * Only two layouts are registered, keyed by IMG and VOICE. On a 1080-pixel-wide screen,
     * mMaxWidth = 648 and mMinWidth = 162.
     */
    public HomeChatAdapter(RecyclerView recyclerView,Context context,List<HomeChatModel.ItemsBean> data) {
        super(data);
        this.recyclerView = recyclerView;
        this.context = context;
        addItemType(IMG, R.layout.item_home_chat_left);
        addItemType(VOICE, R.layout.item_home_chat_right);
        updateFileForReadModel = new UpdateFileForReadModel();
        globalVariablesp = SharedPref.getInstance(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxWidth = (int) (outMetrics.widthPixels * 0.60f);
        mMinWidth = (int) (outMetrics.widthPixels * 0.15f);
        mInflater = LayoutInflater.from(context);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeChatModel.ItemsBean item) {
        // Holders are not recycled, so backgrounds and listeners set for one row are never carried
        // into another. The cost is that a fresh holder is created for each bind.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case IMG://对方
                Glide.with(context)
                        .load(item.Avatar)
                        .crossFade()
                        .error(R.drawable.home_chat_head_default_icon)
                        .into((ImageView) helper.getView(R.id.item_home_chat_left_circleImageView));
                setView(helper, item, R.id.item_home_chat_left_rl,
                        R.id.item_home_chat_left_tv, R.id.item_home_chat_left_img,
                        R.id.item_home_chat_left_voice_img,R.id.item_home_chat_long_left_tv,
                        R.id.item_home_chat_time_left_tv);
                playImageView(helper,item,(ImageView) helper.getView(R.id.item_home_chat_left_voice_img),
                        helper.getView(R.id.item_home_chat_left_rl),helper.getItemViewType());//语音播放
                changeViewLength(helper.getView(R.id.item_home_chat_left_voice_img), item);
                // The unread dot is shown only for voice messages (Type 1) from the other party,
                // and disappears once IsRead becomes true.
                if (item.Type == 1){
                    helper.setVisible(R.id.item_home_chat_unreadred_left_img,!item.IsRead);//未读消息
                }else {
                    helper.setVisible(R.id.item_home_chat_unreadred_left_img,false);//已读消息
                }
                break;
            case VOICE://自己
                Glide.with(context)
                        .load(item.Avatar)
                        .crossFade()
                        .error(R.drawable.home_chat_head_default_icon)
                        .into((ImageView) helper.getView(R.id.item_home_chat_right_circleImageView));
                setView(helper, item, R.id.item_home_chat_right_rl,
                        R.id.item_home_chat_right_tv,R.id.item_home_chat_right_img,
                        R.id.item_home_chat_right_voice_img,R.id.item_home_chat_long_right_tv,
                        R.id.item_home_chat_time_right_tv);
                playImageView(helper,item,(ImageView) helper.getView(R.id.item_home_chat_right_voice_img),
                        helper.getView(R.id.item_home_chat_right_rl),helper.getItemViewType());//语音播放
                changeViewLength(helper.getView(R.id.item_home_chat_right_voice_img), item);
                break;
        }
    }
    /**
     * Copies the incoming data into the adapter's own list, which setNewData then displays. This
     * makes the position lookups in startVoiceService and updateFileForRead index the data that is
     * shown. Nothing happens if the activity is finishing, and context must be a HomeChatActivity
     * for the casts. The list scrolls to the last message only when isLoad() returns false.
     */
    public void upData(List<HomeChatModel.ItemsBean> list) {
        if (!((HomeChatActivity) context).isFinishing()) {
            this.list.clear();
            this.list.addAll(list);
            setNewData(this.list);
            boolean load = ((HomeChatActivity) context).isLoad();
            if (this.list.size()!= 0&&!load){
                recyclerView.smoothScrollToPosition(this.list.size()-1);//滑向底部
            }
        }
    }
    /**
     * Shared by every position-based lookup in this class, and replaced in place by upData.
     */
    List<HomeChatModel.ItemsBean> list = new ArrayList<>();
    /**
     * The six resource ids select either the left or the right layout's views. Types 0, 1, 2 and 5
     * each show one content view and hide the rest. Any other type leaves visibility as it was,
     * and then the time label is handled for every type.
     */
    private void setView(final BaseViewHolder helper, final HomeChatModel.ItemsBean item, int bgTxRlResId, int textResId,
                         int imgResId,int voiceImgResId,int longResId,int timeResId) {
        if (item.Type == IMG) {//图片
            helper.setVisible(longResId, false);//长度数字
            helper.setVisible(bgTxRlResId, false);//文字背景
            helper.setVisible(voiceImgResId, false);//语音
            helper.setVisible(imgResId, true);//图片
            // An in-memory bitmap is displayed directly and also written to a new timestamped
            // JPEG. item.FileUrl is then pointed at that file, so the click handler opens the
            // saved copy.
            if (item.mBitmap!=null){
                helper.setImageBitmap(imgResId, item.mBitmap);
                File ff = new File(item.FileUrl);//文件路径
                if (ff.exists() && ff.isFile()) {
                    ff.delete();
                    //保存图片后发送广播通知更新数据库
                    Uri data = Uri.parse("file://" + ff.getAbsolutePath());
                    context.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
                }
                // Creates the temp directory if needed and makes it readable, writable and
                // executable for all users.
                File f_dir = new File(PictureUtil.DIR_TEMP);
                if (f_dir != null && !f_dir.exists()) {
                    f_dir.mkdirs();
                    f_dir.setExecutable(true, false);
                    f_dir.setWritable(true, false);
                    f_dir.setReadable(true, false);
                }
                String path = null;
                if (f_dir != null && f_dir.exists()) {
                    // For example, this gives DIR_TEMP + "/<current millis>.jpg"; the timestamp
                    // keeps successive saves from sharing a name.
                    path = PictureUtil.DIR_TEMP + File.separator + System.currentTimeMillis() + ".jpg";
                } else {
                    // Fallback used when the temp directory could not be created.
                    path = Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
                }
                saveBitmap(item.mBitmap,path);
                Uri data = Uri.parse("file://" + path);
                context.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
                item.FileUrl = path;
            }else {
                // Without a bitmap, the image is loaded from FileUrl, and a gray fill is shown if
                // loading fails.
                Glide.with(context)
                        .load(item.FileUrl)
                        .error(new ColorDrawable(Color.GRAY))
                        .into((ImageView)helper.getView(imgResId));
            }
            //点击图片
            helper.setOnClickListener(imgResId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String [] urls = {item.FileUrl};
                    imageBrower(1,urls);
                }
            });
            helper.setOnLongClickListener(imgResId, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the holder's current adapter position to the registered listener.
                    // Returning false leaves the long press unconsumed.
                    if (viewLongClickListener != null){//聊天详情
                        viewLongClickListener.viewLongClickListener(helper.getAdapterPosition());
                    }
                    return false;
                }
            });
        } else if (item.Type == TEXT) {//文本
            helper.setVisible(longResId, false);//长度数字
            helper.setVisible(imgResId, false);//图片
            helper.setVisible(voiceImgResId, false);//语音
            helper.setVisible(bgTxRlResId, true);//文字背景
            helper.setText(textResId, item.Content);
        } else if (item.Type == VOICE) {//语音
            helper.setVisible(bgTxRlResId, false);//文字背景
            helper.setVisible(imgResId, false);//图片
            helper.setVisible(voiceImgResId, true);//语音
            helper.setVisible(longResId, true);//长度数字
            // For example, item.Long = 8 is shown as 8''.
            helper.setText(longResId,String.valueOf(item.Long)+"''");
        }else if (item.Type == VIDEO) {////视频 (图片)
            helper.setVisible(longResId, false);//长度数字
            helper.setVisible(bgTxRlResId, false);//文字背景
            helper.setVisible(voiceImgResId, false);//语音
            // Video messages reuse the image view and show a fixed preview drawable; a tap opens
            // VideoPalyActivity with the file URL.
            helper.setVisible(imgResId, true);//图片 , 用imgResId代替显示视频缩图
            helper.setImageResource(imgResId,R.drawable.video_preview);
            //播放视频
            helper.setOnClickListener(imgResId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context,VideoPalyActivity.class);
                    it.putExtra("fileUrl",item.FileUrl);//播放的地址
                    context.startActivity(it);
                }
            });
        }
        //语音时长改变
        if (item.VoiceTimeChange.isEmpty()){
            helper.setVisible(timeResId,false);
        }else {
            helper.setVisible(timeResId,true);
            helper.setText(timeResId, item.VoiceTimeChange);
        }
    }
    /**保存bitmap到本地**/
    private void saveBitmap(Bitmap bitmap, String bitName){
        File f = new File(bitName);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            f.createNewFile();
            fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (fOut != null){
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Compares the holder's position with the tapped position to choose a static or animated
     * background. itemViewType selects the left or right drawable set. When isStop is true, the
     * static icon is put back even on the playing row.
     */
    private void playImageView(final BaseViewHolder helper,final HomeChatModel.ItemsBean item,ImageView itemView,View view,final int itemViewType){
        if (position != helper.getAdapterPosition()){//播放
            if (itemViewType == IMG){
                itemView.setBackgroundResource(R.drawable.voice_play3_left);
            }else if(VOICE == itemViewType){
                itemView.setBackgroundResource(R.drawable.voice_play3_right);
            }
        }else {
            if (itemViewType == IMG){
                itemView.setBackgroundResource(R.drawable.voice_play_animation_left);
            }else if(VOICE == itemViewType){
                itemView.setBackgroundResource(R.drawable.voice_play_animation_right);
            }
            // This cast needs the animation background resource to be an AnimationDrawable.
            // startAnimation then sets isStop to false and refreshes every row.
            animationDrawable = (AnimationDrawable)itemView.getBackground();
            startAnimation();//开始播放
            Log.i("123","positoin="+position+"播放了");
        }
        if(isStop){//停止播放
            if (itemViewType == IMG){
                itemView.setBackgroundResource(R.drawable.voice_play3_left);
            }else if(VOICE == itemViewType){
                itemView.setBackgroundResource(R.drawable.voice_play3_right);
            }
        }
        // Long presses on both the voice icon and the text bubble go to the same listener.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewLongClickListener != null){//聊天详情
                    viewLongClickListener.viewLongClickListener(helper.getAdapterPosition());
                }
                return false;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewLongClickListener != null){//聊天详情
                    viewLongClickListener.viewLongClickListener(helper.getAdapterPosition());
                }
                return false;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {//点击播放
            @Override
            public void onClick(View v) {
                // The position is stored before playback so the async tasks can read it. Only rows
                // with empty Content start playback, the same test changeViewLength uses.
                position = helper.getAdapterPosition();
                if (item.Content.isEmpty()){
                    startVoiceService();
                }
            }
        });
    }
    /**启动语音服务播放语音*/
    public void startVoiceService(){
        int listSize = (list == null) ? 0 : list.size();
        if(position >=0  && position< listSize){
            if(list.get(position).IsRead == false){
                updateFileForRead();//上传文件是否读取
            }
            try {
                asyncTaskGetAudionByName.cancel(true);
            }catch (Exception e){

            }
            asyncTaskGetAudionByName = new AsyncTaskGetAudionByName();//查找音频名
            // Argument 4 selects the lookup that tries IdentityID before FileId. Each call uses a
            // newly created thread pool.
            asyncTaskGetAudionByName.executeOnExecutor(Executors.newCachedThreadPool(),4);

        }

    }
    /**
     * Fills the shared request model with the stored token and the tapped message's FileId. The
     * callback reads position when the response arrives and checks it against the list size
     * captured when the request was sent. Failures are ignored, so the message stays unread.
     */
    private void updateFileForRead(){
        int listSize = (list == null) ? 0 : list.size();
        if(position >= 0   && position < listSize ){//上传文件是否读取
            updateFileForReadModel.Token = globalVariablesp.getString("Access_Token", "");
            updateFileForReadModel.FileId = list.get(position).FileId;
            if(mChatTpye == 2){
                updateFileForReadModel.Imei = globalVariablesp.getString("LoginName", "");
                updateFileForReadModel.FromImei = globalVariablesp.getString("IMEI", "");;
            }
            final int i1 = listSize;
            NetApi.updateFileForRead(updateFileForReadModel, new JsonCallback<StateModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) { }

                @Override
                public void onResponse(StateModel response, int id) {
                    if(response.State == Constant.State_0){
                        if(position >= 0  && position < i1){
                            list.get(position).IsRead = true;
                            notifyDataSetChanged();
                        }
                    }
                }
            });

        }
    }

    //异步Task-启动语音服务播放语音
    class AsyncNoticeVoiceService extends AsyncTask<Integer, Integer, String> {
        /**
         * Position passed in params[0], used to set the IsPlay flags once the service has started.
         */
        private int playIndex;
        @Override
        protected String doInBackground(Integer... params) {
            Intent intent = new Intent(context, NoticeVoiceService.class);
            try {
                // Stops any running playback before the new clip starts; errors are swallowed.
                context.stopService(intent);
            }catch (Exception e){

            }
            intent.putExtra("IdentityID", fileAudioName);
            Log.i("123","voiceType="+VoiceType);
            if(params[1] == 4) {
                intent.putExtra("VoiceType", "LocalFile");
                // When no DeviceID is stored, the default -1 becomes the string "-1" in the path.
                intent.putExtra("URL", ToolsClass.getVoiceFilePath(""+globalVariablesp.getInt("DeviceID",-1), fileAudioName));
            }else if (params[1] == 3){
                intent.putExtra("VoiceType", "URL");
                int listSize = (list == null) ? 0 : list.size();
                if(position >= 0 && position < listSize) {
                    intent.putExtra("URL", list.get(position).FileUrl);
                }else{
                    intent.putExtra("URL", "");
                }
            }
            context.startService(intent);

            playIndex = params[0];

            return "";
        }

        @Override
        protected void onPostExecute(String resultString) {
            int listSize = (list == null) ? 0 : list.size();
            for(int i = 0; i < listSize; ++i){
                if(i == playIndex){
                    list.get(i).IsPlay = true;
                }else{
                    list.get(i).IsPlay = false;
                }
            }
            // The IsPlay flags are updated and the refresh runs on the UI thread.
            notifyDataSetChanged();
        }
    }
    /**
     * Opens the image pager with the given URLs and starting index.
     */
    private void imageBrower(int position, String  [] urls){
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
    /**获取语音文件名*/
    class AsyncTaskGetAudionByName extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            int listSize = (list == null) ? 0 : list.size();
            if (position >= 0  && position  < listSize){
                if (params[0] == 4){
                    IdentityID = list.get(position).IdentityID;
                    if(GetAudionByName(IdentityID)==true) {
                        fileAudioName = IdentityID;
                        VoiceType = 4;
                    }else if(GetAudionByName(""+ list.get(position).FileId)==true) {
                        fileAudioName = ""+ list.get(position).FileId;
                        VoiceType = 4;
                    }else{
                        fileAudioName = ""+ list.get(position).FileId;
                        VoiceType = 3;
                    }
                }else {
                    fileAudioName = ""+ list.get(position).FileId;
                    if(GetAudionByName(fileAudioName)==true) {
                        VoiceType = 4;
                    }else{
                        VoiceType = 3;
                    }
                }
                return true;
            }else{
                return false;
            }
        }
        @Override
        protected void onPostExecute(Boolean resultString) {
            AsyncNoticeVoiceService asyncNoticeVoiceService = new AsyncNoticeVoiceService();
            asyncNoticeVoiceService.executeOnExecutor(Executors.newCachedThreadPool(), position, VoiceType);

            return;
        }
    }

    /**
     * 描述：根据传入的文件名，查找该文件夹中是否包含此文件。
     * @return 是否找到该文件
     */
    private Boolean GetAudionByName(String fileAudioName) {
        File dir = new File(ToolsClass.getVoiceSecondDirectoryPath(""+globalVariablesp.getInt("DeviceID",-1)));
        Log.i("123","查找文件名fileAudioName="+fileAudioName+"  查找的目录="+dir.getAbsolutePath());
        try{
            if (!dir.exists()){//判断路径是否存在
                dir.mkdir();
            }
        }catch (Exception e){ }

        try {
            // 获取文件夹中的文件
            File[] childFile = dir.listFiles();
            for (File f : childFile) {
                if (f.getName().equals(fileAudioName+".amr")) {
                    Log.i("123","找到FileName="+f.getName());
                    return true;
                }else{
                    Log.i("123","FileName="+f.getName());
                }
            }
        } catch (Exception e) { }
        return false;
    }
    //异步Task-语音动画播放
    class AsyncTaskVoiceAnimationPlay extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return null;
        }
        @Override
        protected void onPostExecute(String resultString) {
            try {
                animationDrawable.stop();
                animationDrawable.start();
            }catch (Exception e){

            }
        }
    }
    /**
     * Resets position to -1 and isStop to true, so the next bind draws static icons on every row.
     * If no animation has been started, the null drawable throws and the resets inside the try
     * block are skipped.
     */
    public void stopAnimation() {
        try{
            animationDrawable.stop();
            isStop = true;
            position = -1;
            this.notifyDataSetChanged();
        }catch (Exception e){

        }
    }
    /**
     * Clears isStop and refreshes all rows so that the playing row's bind keeps the animated
     * background.
     */
    public void startAnimation(){
        try{
            new AsyncTaskVoiceAnimationPlay().execute();
            isStop = false;
            this.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * Receives the adapter position of a long-pressed image, voice icon or bubble; it may be null.
     */
    private ViewLongClickListener viewLongClickListener;

    public interface ViewLongClickListener {
        void viewLongClickListener(int position);
    }

    public void setViewLongClickListener(ViewLongClickListener l) {
        viewLongClickListener = l;
    }
    /**
     * Stored for updateFileForRead, where 2 selects the variant that adds the Imei and FromImei
     * fields.
     */
    public void setHomeChatTpye(int chatTpye){
        mChatTpye = chatTpye;
    }


    /**
     * Animation of the most recently bound playing row, shared by stopAnimation and
     * AsyncTaskVoiceAnimationPlay.
     */
    private AnimationDrawable animationDrawable;
    //根据时间长度改变View长度
    private void changeViewLength(View view,HomeChatModel.ItemsBean itemsBean){
        if (itemsBean.Content.isEmpty()){
            int width = view.getLayoutParams().width;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = (int) (mMinWidth + (mMaxWidth / 60f * itemsBean.Long));
            view.setLayoutParams(lp);
        }

    }

}
