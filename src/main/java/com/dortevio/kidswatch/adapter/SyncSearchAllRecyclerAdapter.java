/*
 * Feeds a two-level list of search results whose groups are Chinese, English and poem sections,
 * each holding SyncSearchAllInfoItem rows with a name, an optional intro, a selection icon and a
 * play CheckBox. The group title string, compared with string resources, decides which item fields
 * supply a row's name and intro, and which number a group's more button reports. Play toggles
 * share one MediaPlayerManager: checking a row unchecks the previous one and releases the player,
 * then resumes, plays a stored URL, or fetches the URL with getSoundUrl and plays it if the row is
 * still pending. Rows are identified by group and sub index, and clicks are forwarded to an
 * optional OnSecondaryListViewItemClickListener.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.PoemSoundModel;
import com.dortevio.kidswatch.model.PoemSoundResponseModel;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel;
import com.dortevio.kidswatch.model.SyncSoundModel;
import com.dortevio.kidswatch.model.SyncSoundResponseModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.MediaPlayerManager;
import com.dortevio.kidswatch.utils.ToolsClass;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SyncSearchAllRecyclerAdapter extends SecondaryListAdapter<SyncSearchAllRecyclerAdapter.GroupItemViewHolder
        , SyncSearchAllRecyclerAdapter.SubItemViewHolder> {
    /**
     * Null until the host sets it; every forwarding method then does nothing.
     */
    private OnSecondaryListViewItemClickListener mOnSecondaryListViewItemClickListener = null;
    private Context context;
    private SharedPref globalVariablesp;
    /**
     * CheckBox of the row toggled last; it is unchecked when a different row is checked, and by
     * setPlay.
     */
    private CheckBox beforCheckBox;
    /**
     * Group and sub index of that row; both start at -1, so the first toggle always runs the
     * clearing step.
     */
    private int beforeGroupPosition = -1;
    private int beforeSubPosition = -1;
    /**
     * Row waiting for its audio URL; a network answer plays only while the item is still this one,
     * so answers that arrive after an uncheck or a switch are dropped.
     */
    private SyncSearchAllResponseModel.SyncSearchAllInfoItem pendingItem;
    /**
     * Row whose playback was paused by an uncheck; only this row resumes on the next check, and
     * any other row starts fresh.
     */
    private SyncSearchAllResponseModel.SyncSearchAllInfoItem pausedItem;
    private boolean isUserClick;    //控制页面加载完成后不会清除播放的标记

    public SyncSearchAllRecyclerAdapter(Context context) {
        this.context = context;
        globalVariablesp = SharedPref.getInstance(context);
    }
    /**
     * Replaces the tree with the given raw list, whose entries are read later as DataTree pairs of
     * group title and items, and passes it to notifyNewData so the base class rebuilds its rows.
     */
    public void setData(List datas) {
        dts = datas;
        notifyNewData(dts);
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ssa_group_item_layout, parent, false);
        GroupItemViewHolder vh = new GroupItemViewHolder(v);
        return vh;
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        // Sub rows reuse the sync detail item layout, so SubItemViewHolder looks up the same view
        // ids as the detail row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sync_detail_item_layout, parent, false);
        SubItemViewHolder vh = new SubItemViewHolder(v);
        return vh;
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, final int groupItemIndex) {
        ((GroupItemViewHolder) holder).mGroupTitleTv.setText(dts.get(groupItemIndex).getGroupItem());
        ((GroupItemViewHolder) holder).mGroupMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSecondaryListViewItemClickListener != null) {
                    // The group is reported by the number from getIndex, not by its position in
                    // the list.
                    mOnSecondaryListViewItemClickListener.onGroupItemMoreClick(getIndex(groupItemIndex));
                }
            }
        });
    }

    @Override
    public void onSubItemBindViewHolder(final RecyclerView.ViewHolder holder, final int groupItemIndex, final int subItemIndex) {
        // The item is read through both indices; the same final indices identify this row in the
        // listener below.
        final SyncSearchAllResponseModel.SyncSearchAllInfoItem sai = (SyncSearchAllResponseModel.SyncSearchAllInfoItem)dts.get(groupItemIndex).getSubItems().get(subItemIndex);
        ((SubItemViewHolder) holder).mSubNameTv.setText(getSubName(groupItemIndex, subItemIndex));
        String strIntro = getSubIntro(groupItemIndex, subItemIndex);
        if (!TextUtils.isEmpty(strIntro)) {
            ((SubItemViewHolder) holder).mSubIntroTv.setText(strIntro);
            ((SubItemViewHolder) holder).mSubIntroTv.setVisibility(View.VISIBLE);
        } else {
            ((SubItemViewHolder) holder).mSubIntroTv.setVisibility(View.GONE);
        }
        ((SubItemViewHolder) holder).mSubIv.setImageResource(sai.itemSelectMark ? R.drawable.checkenable : R.drawable.checkdisable);
        ((SubItemViewHolder) holder).mSubPlayCb.setOnCheckedChangeListener(null);
        // isPlay restores a playing row as checked after a rebind, while no listener is attached
        // yet.
        if (sai.isPlay) {
            ((SubItemViewHolder) holder).mSubPlayCb.setChecked(true);
        } else {
            // The listener is detached above, so the uncheck below does not pause the player.
            isUserClick = false;
            ((SubItemViewHolder) holder).mSubPlayCb.setChecked(false);
            isUserClick = true;
        }
        ((SubItemViewHolder) holder).mSubPlayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //播放语音1.清除
                if ((beforeGroupPosition != groupItemIndex) || (beforeSubPosition != subItemIndex)) {
                    if (beforCheckBox != null) {
                        beforCheckBox.setChecked(false);    //清除同组下上一次选择的播放按钮
                    }
                    // Unchecking the previous box above runs that row's listener, which pauses and
                    // stores the old row in pausedItem; the release and the resets here undo that,
                    // so nothing stale is resumed later.
                    MediaPlayerManager.pause();
                    MediaPlayerManager.release();
                    pendingItem = null;
                    pausedItem = null;
                }
                //播放语音2.存储当前项
                beforCheckBox = ((SubItemViewHolder) holder).mSubPlayCb;
                beforeGroupPosition = groupItemIndex;
                beforeSubPosition = subItemIndex;
                //播放语音3.启动
                if (isChecked) {
                    // A row other than the paused one, or whose player was released, starts a new
                    // playback, fetching the URL first if it is empty; the paused row resumes.
                    if (pausedItem != sai || !MediaPlayerManager.isPaused()) {
                        // isPlay is not set while the URL is fetched; the response sets it once
                        // playback begins.
                        if (TextUtils.isEmpty(sai.fileDownloadUrl)) {
                            pendingItem = sai;
                            getSoundUrl(holder, sai);
                        } else {
                            // The processed URL is stored back on the item, so a later check plays
                            // it without a request.
                            sai.fileDownloadUrl = ToolsClass.processUrl2Utf8(sai.fileDownloadUrl);
                            play(holder, sai);
                            sai.isPlay = true;
                        }
                    } else {
                        MediaPlayerManager.resume();
                        sai.isPlay = true;
                    }
                } else {
                    sai.isPlay = false;
                    // Clearing pendingItem drops a URL response for this row that is still in
                    // flight.
                    pendingItem = null;
                    // When isUserClick is set, the player is paused and the row recorded, so the
                    // next check of the same row resumes instead of restarting.
                    if (isUserClick) {
                        MediaPlayerManager.pause();
                        pausedItem = sai;
                    }
                }
            }
        });
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder holder, int groupItemIndex) {
        if (mOnSecondaryListViewItemClickListener != null) {
            mOnSecondaryListViewItemClickListener.onGroupItemClick(isExpand, holder, groupItemIndex);
        }
    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupItemIndex, int subItemIndex) {
        if (mOnSecondaryListViewItemClickListener != null) {
            mOnSecondaryListViewItemClickListener.onSubItemClick(holder, groupItemIndex, subItemIndex);
        }
    }

    /**
     * Holds the group title and the more button that reports the group's number.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView mGroupTitleTv;
        ImageButton mGroupMoreBtn;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            mGroupTitleTv = (TextView) itemView.findViewById(R.id.sync_search_all_group_title_tv);
            mGroupMoreBtn = (ImageButton) itemView.findViewById(R.id.sync_search_all_group_more_btn);
        }
    }

    /**
     * Holds the selection icon, name, intro and play CheckBox of one result row.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mSubIv;
        TextView mSubNameTv;
        TextView mSubIntroTv;
        CheckBox mSubPlayCb;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            mSubIv = (ImageView) itemView.findViewById(R.id.adapter_sync_detail_iv);
            mSubNameTv = (TextView) itemView.findViewById(R.id.adapter_sync_detail_name);
            mSubIntroTv = (TextView) itemView.findViewById(R.id.adapter_sync_detail_intro);
            mSubPlayCb = (CheckBox) itemView.findViewById(R.id.adapter_sync_detail_play);
        }
    }

    /**
     * Picks the name field by the group's title: the Chinese catalog name, the English catalog
     * name or the poem's display title. An empty or unmatched title gives an empty string; for
     * example a row under the English title returns engCatalogName.
     */
    public String getSubName(int groupItemIndex, int subItemIndex) {
        String strTemp = "";
        String strGropTitle = dts.get(groupItemIndex).getGroupItem();

        if (!TextUtils.isEmpty(strGropTitle)) {
            if (strGropTitle.equals(context.getString(R.string.sync_group_chin_title))) {
                strTemp = ((SyncSearchAllResponseModel.SyncSearchAllInfoItem)dts.get(groupItemIndex).getSubItems().get(subItemIndex)).chinCatalogName;
            } else if (strGropTitle.equals(context.getString(R.string.sync_group_eng_title))) {
                strTemp = ((SyncSearchAllResponseModel.SyncSearchAllInfoItem)dts.get(groupItemIndex).getSubItems().get(subItemIndex)).engCatalogName;
            } else if (strGropTitle.equals(context.getString(R.string.sync_group_poem_title))) {
                strTemp = ((SyncSearchAllResponseModel.SyncSearchAllInfoItem)dts.get(groupItemIndex).getSubItems().get(subItemIndex)).pDisplayTitle;
            }
        }
        return strTemp;
    }

    /**
     * Uses the same title dispatch for the second line: the Chinese or English tutorial name, or
     * the poem's author. An empty result makes the bind hide the intro view.
     */
    public String getSubIntro(int groupItemIndex, int subItemIndex) {
        String strTemp = "";
        String strGropTitle = dts.get(groupItemIndex).getGroupItem();

        if (!TextUtils.isEmpty(strGropTitle)) {
            if (strGropTitle.equals(context.getString(R.string.sync_group_chin_title))) {
                strTemp = ((SyncSearchAllResponseModel.SyncSearchAllInfoItem)dts.get(groupItemIndex).getSubItems().get(subItemIndex)).chinTutName;
            } else if (strGropTitle.equals(context.getString(R.string.sync_group_eng_title))) {
                strTemp = ((SyncSearchAllResponseModel.SyncSearchAllInfoItem)dts.get(groupItemIndex).getSubItems().get(subItemIndex)).engTutName;
            } else if (strGropTitle.equals(context.getString(R.string.sync_group_poem_title))) {
                strTemp = ((SyncSearchAllResponseModel.SyncSearchAllInfoItem)dts.get(groupItemIndex).getSubItems().get(subItemIndex)).pAuthor;
            }
        }
        return strTemp;
    }

    /**
     * Chooses the endpoint from the item's own fields rather than its group. A non-empty pTitle
     * requests poem audio by pId; otherwise a non-empty chinCatalogName requests Chinese audio
     * with the Chinese catalog and tutorial ids, and anything else requests English audio with
     * tutid 0. Each request carries the device number and model type from SharedPref, and a
     * missing DeviceID is sent as "-1".
     */
    public void getSoundUrl(final RecyclerView.ViewHolder holder, final SyncSearchAllResponseModel.SyncSearchAllInfoItem item) {

        if (!TextUtils.isEmpty(item.pTitle)){
            //古诗
            PoemSoundModel pm = new PoemSoundModel();
            int nMachineNo =globalVariablesp.getInt("DeviceID", -1);
            pm.machine_no = String.valueOf(nMachineNo);
            pm.modelCode =  globalVariablesp.getString("Type", "");
            pm.moduleType = item.pModuleType;
            pm.poetryId = String.valueOf(item.pId);
            NetApi.fetchPoemSound(pm, new JsonCallback<PoemSoundResponseModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PoemSoundResponseModel response, int id) {
                    // Plays only when status is "1", audio is present and the item is still
                    // pendingItem.
                    if (response != null && response.status.equals("1") && response.value != null
                            && response.value.audio!=null && item == pendingItem) {
                        item.fileDownloadUrl = ToolsClass.processUrl2Utf8(response.value.audio.url);
                        play(holder, item);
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
                        // Only the first returned audio is used.
                        item.fileDownloadUrl = ToolsClass.processUrl2Utf8(response.value.audios[0].url);
                        play(holder,item);
                        item.isPlay = true;
                    }
                }
            };
            SyncSoundModel sm = new SyncSoundModel();
            int nMachineNo =globalVariablesp.getInt("DeviceID", -1);
            sm.machine_no = String.valueOf(nMachineNo);
            sm.modelCode =  globalVariablesp.getString("Type", "");
            if (!TextUtils.isEmpty(item.chinCatalogName)){
                sm.moduleType = item.chinModuleType;
                sm.unintid = String.valueOf(item.chinCatalogId);
                sm.tutid = item.chinTutId;
                NetApi.fetchChinSound(sm,callback);
            } else {
                sm.moduleType = item.engModuleType;
                sm.unintid = item.engCatalogId;
                sm.tutid = 0L;
                NetApi.fetchEngSound(sm, callback);
            }
        }
    }

    /**
     * Starts the shared player on the item's stored URL. On completion isPlay is reset and the
     * CheckBox unchecked, which runs the row's listener through its unchecked branch.
     */
    private void play(final RecyclerView.ViewHolder holder, final SyncSearchAllResponseModel.SyncSearchAllInfoItem item) {
        MediaPlayerManager.playSound(item.fileDownloadUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                item.isPlay = false;
                ((SubItemViewHolder) holder).mSubPlayCb.setChecked(false);
            }
        });
    }

    /**
     * Unchecks the last toggled row; its listener then clears isPlay and the pending fetch and
     * pauses the player.
     */
    public void setPlay() {
        if (beforCheckBox != null) {
            beforCheckBox.setChecked(false);
        }
    }

    /**
     * Host callbacks: the more button passes the group's number from getIndex, while group and sub
     * clicks pass on the base class's values unchanged.
     */
    public interface OnSecondaryListViewItemClickListener {
        void onGroupItemMoreClick(int subjectId);

        void onGroupItemClick(Boolean isExpand, GroupItemViewHolder holder, int groupItemIndex);

        void onSubItemClick(SubItemViewHolder holder, int groupItemIndex, int subItemIndex);
    }

    public void setOnSecondaryListViewItemClickListener(OnSecondaryListViewItemClickListener onSecondaryListViewItemClickListener) {
        this.mOnSecondaryListViewItemClickListener = onSecondaryListViewItemClickListener;
    }
    /**
     * Group tree read by every bind and lookup; it starts empty and is replaced by setData.
     */
    private List<DataTree<String, SyncSearchAllResponseModel.SyncSearchAllInfoItem>> dts = new ArrayList<>();

    /**
     * Maps a group's title to 1 for Chinese, 2 for English and 3 for poems, and to -1 for an empty
     * or unmatched title; for example a group titled with sync_group_eng_title yields 2 wherever
     * it sits in the list.
     */
    public int getIndex(int groupItemIndex){
        int index=-1;
        String strGropTitle=dts.get(groupItemIndex).getGroupItem();
        if(!TextUtils.isEmpty(strGropTitle)){
            if(strGropTitle.equals(context.getString(R.string.sync_group_chin_title))){
                index =1;
            }else if(strGropTitle.equals(context.getString(R.string.sync_group_eng_title))){
                index =2;
            }else if(strGropTitle.equals(context.getString(R.string.sync_group_poem_title))){
                index =3;
            }
        }
        return index;
    }
}
