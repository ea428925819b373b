/*
 * Supplies a list with one centred TextView per floor name, built in code and reused when the list
 * hands one back. The row at mSelectedPosition gets the location colour with white text, and the
 * other rows are white with black text.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortevio.kidswatch.R;

import java.util.ArrayList;

/**
 * The floors of an indoor map for StripListView; the selected floor is highlighted.
 */
public class BaseStripAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mFloorList = new ArrayList<>();
    /**
     * -1 matches no position, so no row is highlighted.
     */
    private int mSelectedPosition = -1;

    public BaseStripAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setmFloorList(ArrayList<String> floorList) {
        mFloorList = floorList;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only when rows are next rebuilt.
     */
    public void setSelectedPostion(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mFloorList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFloorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView floor = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        // Padding, text and both colours are set on every call, because a reused view still
        // carries the previous row's state.
        floor.setPadding(pad, pad, pad, pad);
        floor.setGravity(Gravity.CENTER);
        floor.setText(mFloorList.get(position));
        boolean selected = position == mSelectedPosition;
        floor.setBackgroundColor(selected ? mContext.getResources().getColor(R.color.Color_Location_Selector) : Color.WHITE);
        floor.setTextColor(selected ? Color.WHITE : Color.BLACK);
        return floor;
    }
}
