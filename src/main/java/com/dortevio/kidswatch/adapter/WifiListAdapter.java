/*
 * Lists Wi-Fi entries by name, each with a delete label that is shown only while the hosting
 * WifiActivity's isConnectedWifi flag is true. The adapter casts its context to WifiActivity both
 * to read that flag and to forward a delete tap as delWifi(position), so it must be created with a
 * WifiActivity. The list is held by reference, so the row count follows the caller's list.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.WifiActivity;
import com.dortevio.kidswatch.model.WifiConnectedModel;

import java.util.List;

public class WifiListAdapter extends BaseAdapter{
    private List<WifiConnectedModel.WIFIItemBean> list;
    private Context mContext;

    public WifiListAdapter(Context context,List<WifiConnectedModel.WIFIItemBean> list) {
        this.mContext = context;
        this.list=list;
    }
    @Override
    public int getCount() {
        // Expects a non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Wi-Fi entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyView myView;
        // Holder pattern: views are looked up once per inflated row and reused through the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_wifilist, null);
            myView = new MyView();
            myView.wifi_name_tv = (TextView) convertView.findViewById(R.id.wifi_name_tv);
            myView.wifi_del_tv = (TextView) convertView.findViewById(R.id.wifi_del_tv);
            convertView.setTag(myView);
        }
        else {
            myView = (MyView) convertView.getTag();
        }
        myView.wifi_name_tv.setText(list.get(position).WIFIName);
        // The flag is read on every bind, so a notifyDataSetChanged after it changes shows or
        // hides all delete labels.
        if(((WifiActivity)mContext).isConnectedWifi){
            myView.wifi_del_tv.setVisibility(View.VISIBLE);
        }else{
            myView.wifi_del_tv.setVisibility(View.GONE);
        }

        // A fresh listener on each bind captures this row's position, so a recycled view deletes
        // the entry it currently shows.
        myView.wifi_del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WifiActivity)mContext).delWifi(position);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's two text views and is stored as the row's tag.
     */
    static class MyView {
        TextView wifi_name_tv, wifi_del_tv;
    }
}
