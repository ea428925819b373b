/*
 * Lists users in a share list. Each row shows an avatar loaded by Glide from the user's Avatar
 * value, with a default icon if loading fails, plus the user's Username. A checkbox in the row
 * mirrors the user's IsEdit flag. The adapter attaches no listeners, so ticking a box here does
 * not write back to the model.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ShareListModel;
import com.dortevio.kidswatch.view.CircleImageView;

import java.util.List;

public class ShareListAdapter extends BaseAdapter {
    private Context mContext;
    private SharedPref globalVariablesp;
    private List<ShareListModel> list = null;
    public ShareListAdapter(Context context, List<ShareListModel> list) {
        super();
        mContext = context;
        // The list is kept by reference, so changes to it show after the caller refreshes the
        // list.
        this.list = list;
        globalVariablesp = SharedPref.getInstance(mContext);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the ShareListModel, so callers must look the model up in
        // their own list.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyView ItemView;
        if (view==null) {
            // Inflating against the parent with attachToRoot false keeps the row's XML layout
            // params without adding it to the parent yet.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sharelist,viewGroup,false);
            ItemView = new MyView();
            ItemView.ShareList_Item_RelativeLayout = (RelativeLayout) view
					.findViewById(R.id.ShareList_Item_RelativeLayout);
            ItemView.ShareList_Item_Head_Img = (CircleImageView)view.findViewById(R.id.ShareList_Item_Head_Img);
            ItemView.ShareList_Item_Name_Tv = (TextView) view.findViewById(R.id.ShareList_Item_Name_Tv);
            ItemView.ShareList_Item_Cb = (CheckBox) view.findViewById(R.id.ShareList_Item_Cb);
            view.setTag(ItemView);
        }else {
            ItemView = (MyView) view.getTag();
        }
        Log.i("ShareListAdapter","UserID="+globalVariablesp.getInt("UserID",-2)+",i="+position+"userid="+list.get(position).UserId);
        Glide.with(mContext)
                .load(list.get(position).Avatar)
                .crossFade()
                .error(R.drawable.app_head_default_icon)
                .into(ItemView.ShareList_Item_Head_Img);
        ItemView.ShareList_Item_Name_Tv.setText(list.get(position).Username);
        // Both branches are needed because a reused row would otherwise keep the tick from its
        // previous user.
        if(list.get(position).IsEdit){
            ItemView.ShareList_Item_Cb.setChecked(true);
        }
        else {
            ItemView.ShareList_Item_Cb.setChecked(false);
        }

        return view;
    }
    static class MyView {
        RelativeLayout ShareList_Item_RelativeLayout;
        CircleImageView ShareList_Item_Head_Img;
        TextView ShareList_Item_Name_Tv;
        CheckBox ShareList_Item_Cb;
    }
}
