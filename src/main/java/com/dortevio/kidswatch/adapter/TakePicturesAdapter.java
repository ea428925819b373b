/*
 * Binds each photo record to a list row and lets the user delete that photo on the server. Each
 * row gets an unread dot, a Glide thumbnail with a fallback image, a reformatted creation time and
 * an address. Tapping a row's delete icon stores the row position in a shared field, then sends
 * the file id with the stored access token. When the server answers with the success state, the
 * entry at that position is removed from the adapter's data and the list is redrawn. A progress
 * view stays up for the whole request.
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

public class TakePicturesAdapter extends BaseQuickAdapter<PhotoFileListByTimeModel> {

    /**
     * Preferences store; "Access_Token" is read from it each time a delete request is built.
     */
    private SharedPref globalVariablesp = SharedPref.getInstance(mContext);

    private ProgressView progressView;

    /**
     * Set when the delete icon is tapped and read back in the response callback; being a single
     * field, it holds the most recently tapped row.
     */
    private int deletePosition;

    /**
     * One request object reused for every delete; FileIds and Token are overwritten before each
     * call.
     */
    private DeleteFileByIdsModel deleteFileByIdsModel;

    public TakePicturesAdapter(int layoutResId, List<PhotoFileListByTimeModel> data, Context context) {
        super(layoutResId, data);
        progressView = new ProgressView(context);
        deleteFileByIdsModel = new DeleteFileByIdsModel();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PhotoFileListByTimeModel item) {

        // Both branches set visibility so a recycled row does not keep the previous item's dot
        // state.
        if (item.isIsRead()) {
            helper.setVisible(R.id.TakePictures_Item_reddot, false);
        } else {
            helper.setVisible(R.id.TakePictures_Item_reddot, true);
        }
        Glide.with(mContext)
                .load(item.getFileUrl())
                .error(R.drawable.photo_loadfailed)  //加载失败显示
                .into((ImageView) helper.getView(R.id.TakePictures_Item_Phone_Img));

        ToolsClass toolsClass = new ToolsClass();
        helper.setText(R.id.TakePictures_Item_Time_Tv, toolsClass.getStringToCal(item.Created));
        helper.setText(R.id.TakePictures_Item_Address_Tv, item.Address);

        helper.setOnClickListener(R.id.TakePictures_Item_Dele_Img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TakePicturesActivity", "TakePicturesAdapter,Position=" + helper.getAdapterPosition());
                // The position is read at click time, not captured at bind time, so it accounts
                // for rows removed since this row was bound.
                deletePosition = helper.getAdapterPosition();
                DeleteFileByIds(item);
            }
        });
    }

    //删除照片
    private void DeleteFileByIds(PhotoFileListByTimeModel photoFileListByTimeModel) {
        progressView.show();
        // Prefixing with "" turns the file id into the FileIds string; each request carries
        // exactly one id.
        deleteFileByIdsModel.FileIds = "" + photoFileListByTimeModel.getFileId();
        deleteFileByIdsModel.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.deleteFileByIds(deleteFileByIdsModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // On network failure the list is left unchanged and only a toast is shown.
                Toast.makeText(mContext, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                progressView.hide();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Only State_0 counts as success; any other state leaves the list untouched.
                if (response.getState() == Constant.State_0) {
                    int listsize = mData == null ? 0 : mData.size();
                    // Guards against a stale or -1 position; with 3 rows and deletePosition 3,
                    // nothing is removed.
                    if (listsize > 0 && deletePosition < listsize && deletePosition >= 0) {
                        mData.remove(deletePosition);
                        notifyDataSetChanged();
                    }
                }
                // Reached for every server response, successful or not.
                progressView.hide();
            }
        });
    }

}
