/*
 * Binds each device to a row showing its avatar and name, and shows the marker line only on the
 * row whose Id matches the DeviceID stored in shared preferences.
 */
package com.dortevio.kidswatch.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 设备列表的适配器，显示设备头像和名称，并标记当前选中的设备。
 */

public class ListViewAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {

    private final SharedPref sp;

    public ListViewAdapter(int layoutResId, List<DeviceListModel.ItemsBean> data) {
        super(layoutResId, data);
        sp = SharedPref.getInstance(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
        Glide.with(mContext)
                .load(item.getAvatar())
                .error(R.drawable.app_head_default_icon)
                .into((ImageView) helper.getView(R.id.item_device_manage_headImg));
        // Only an empty nickname falls back to the device name; any other nickname is shown as it
        // is.
        if ("".equals(item.getNickName())) {
            helper.setText(R.id.item_device_manage_name, item.getName());
        } else {
            helper.setText(R.id.item_device_manage_name, item.getNickName());
        }
        // When no DeviceID is stored, the default -1 matches no row unless a device has Id -1, so
        // no marker is shown; each rebind reads the current stored value.
        int deviceID = sp.getInt("DeviceID", -1);
        if (deviceID == item.Id) {
            helper.setVisible(R.id.item_device_manage_line_v, true);
        } else {
            helper.setVisible(R.id.item_device_manage_line_v, false);
        }
    }
}
