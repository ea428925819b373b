/*
 * Binds surveillance file records to rows and deletes a record on the server when its delete icon
 * is tapped. Each row shows an unread dot, a Glide preview image with a fallback, a formatted time
 * and an address. The adapter keeps its own reference to the list it was given, and updateListView
 * replaces that reference. A successful delete removes the entry from that list, hands it back
 * through setNewData and posts RefImageEvent on the default EventBus so subscribers can refresh. A
 * progress view covers the request and is hidden on every outcome.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.event.RefImageEvent;
import com.dortevio.kidswatch.model.DeleteFileByIdsModel;
import com.dortevio.kidswatch.model.PhotoFileListByTimeModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VideoSurveillanceAdapter extends BaseQuickAdapter<PhotoFileListByTimeModel> {

    private SharedPref globalVariablesp = SharedPref.getInstance(mContext);

    private ProgressView progressView;

    /**
     * Captured at tap time and read in the response callback; it holds the most recently tapped
     * row.
     */
    private int deletePosition;

    private DeleteFileByIdsModel deleteFileByIdsModel;
    /**
     * The list deletes remove from; it is set in the constructor and in updateListView and passed
     * back to setNewData, so it stays the adapter's data.
     */
    private List<PhotoFileListByTimeModel> photoFileListByTimeModelList;

    public VideoSurveillanceAdapter(int layoutResId, List<PhotoFileListByTimeModel> data, Context context) {
        super(layoutResId, data);
        progressView = new ProgressView(context);
        deleteFileByIdsModel = new DeleteFileByIdsModel();
        photoFileListByTimeModelList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PhotoFileListByTimeModel item) {

        //圆点显示已读未读
        if (item.isIsRead()) {
            // Both branches run so recycled rows don't keep an earlier item's dot.
            helper.setVisible(R.id.vso_item_reddot, false);
        } else {
            helper.setVisible(R.id.vso_item_reddot, true);
        }
        Glide.with(mContext)
                .load(item.getFileUrl())
                .error(R.drawable.vso_preview)  //加载失败显示
                .into((ImageView) helper.getView(R.id.vso_item_phone_img));

        ToolsClass toolsClass = new ToolsClass();
        helper.setText(R.id.vso_item_time_tv, toolsClass.getStringToCal(item.Created));
        helper.setText(R.id.vso_item_address_tv, item.Address);

        //删除
        helper.setOnClickListener(R.id.vso_item_dele_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TakePicturesActivity", "TakePicturesAdapter,Position=" + helper.getAdapterPosition());
                // Position is read when tapped, so rows removed since binding are accounted for.
                deletePosition = helper.getAdapterPosition();
                DeleteFileByIds(item);
            }
        });
    }

    //外部刷新列表调用
    public void updateListView(List<PhotoFileListByTimeModel> list) {
        // Stored before setNewData so later deletes act on the new list rather than the one given
        // to the constructor.
        this.photoFileListByTimeModelList = list;
        setNewData(list);
    }

    //删除照片
    private void DeleteFileByIds(PhotoFileListByTimeModel photoFileListByTimeModel) {
        progressView.show();
        // One file id per request, converted to the FileIds string.
        deleteFileByIdsModel.FileIds = "" + photoFileListByTimeModel.getFileId();
        deleteFileByIdsModel.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.deleteFileByIds(deleteFileByIdsModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(mContext, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                progressView.hide();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0) {
                    int listsize = photoFileListByTimeModelList == null ? 0 : photoFileListByTimeModelList.size();
                    // An out-of-range position, such as -1 or an index past the end after the list
                    // was replaced, hides the progress view and returns without removing anything
                    // or posting the event.
                    if (deletePosition < 0 || deletePosition >= listsize) {
                        progressView.hide();
                        return;
                    }
                    photoFileListByTimeModelList.remove(deletePosition);
                    // Handing the same list back makes the adapter redraw without the removed row.
                    setNewData(photoFileListByTimeModelList);

                    //删除后通知刷新图片
                    EventBus.getDefault().post(new RefImageEvent());
                }
                // Reached for a non-success state as well as after a removal.
                progressView.hide();
            }
        });
    }

}
