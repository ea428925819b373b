/*
 * Shows device avatars in a list and marks one selected row with a colored border.
 * setSelectorIndex stores the chosen index and redraws. getView then gives that row border width 2
 * in the selector color and every other row border width 0. The index starts at -1, which matches
 * no row, so nothing is marked until a row is chosen.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.view.CircleImageView;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceListModel.ItemsBean> mDeviceList;
    /**
     * Position whose avatar gets the border; -1 matches no position.
     */
    private int mIndex=-1;//当前选中项目

    /**
     * 设备列表adapter
     * @param context    上下文环境
     * @param deviecList 设备列表
     */
    public DeviceListAdapter(Context context, List<DeviceListModel.ItemsBean> deviecList) {
        mContext = context;
        mDeviceList = deviecList;
    }

    @Override
    public int getCount() {
        // The device list must not be null, since there is no null check here.
        return mDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the device record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView myView ;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.devicelist_item_view,parent,false);
            myView = new MyView();
            myView.devicelist_item_headImg = (CircleImageView)convertView.findViewById(R.id.devicelist_item_headImg);
            convertView.setTag(myView);
        }else {
            myView = (MyView)convertView.getTag();
        }

        // The border width is reset on every bind because row views are reused; without the else
        // branch a reused view would keep the border. Only the width is reset, not the color.
        if (mIndex == position) {
            myView.devicelist_item_headImg.setBorderWidth(2);
            myView.devicelist_item_headImg.setBorderColor(mContext.getResources().getColor(R.color.Color_Location_Selector));
        }else{
            myView.devicelist_item_headImg.setBorderWidth(0);
        }

        //加载头像
        Glide.with(mContext).load(mDeviceList.get(position).getAvatar())
                .crossFade()
                .error(R.drawable.app_head_default_icon)
                .into(myView.devicelist_item_headImg);

        return convertView;
    }

    static class MyView {
        CircleImageView devicelist_item_headImg;
    }

    /**
     * The whole list is redrawn, so the old row loses its border and the new one gains it.
     */
    public void setSelectorIndex(int position) {
        this.mIndex = position;
        notifyDataSetChanged();
    }
}
