/*
 * Supplies the rows of a side menu, each a label with an icon to its left and a red-dot marker.
 * The list stays empty until setDeviceModel receives a model other than -1, because both arrays
 * start null and getCount then returns 0. A model equal to UrlKit.DEVICE_MODEL_VALUE selects the
 * five-entry set, and any other model selects the seven-entry set. Row 1 can show a
 * firmware-upgrade dot, and the last row can show an unread-message dot.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.net.UrlKit;

public class NewMainLeftOtherAdapter extends BaseAdapter
{
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * This order must match nm_left_other_list; index 1 is the upgrade icon, which the firmware
     * dot targets.
     */
    private int[] mLeftOtherPicIdList =
            {R.drawable.babyinfo, R.drawable.upgrade, R.drawable.bindqrcode, R.drawable.normalquestion,
             R.drawable.useintroduce, R.drawable.license, R.drawable.officialmessage};

    /**
     * This order must match nm_left_other_list_UW3; this set has no upgrade row.
     */
    private int[] mLeftOtherPicIdList_UW3 =
            {R.drawable.babyinfo, R.drawable.bindqrcode, R.drawable.normalquestion,
             R.drawable.useintroduce, R.drawable.officialmessage};

    private boolean hasUnReadMessage = false;
    private boolean hasFirmwareUpgrade = false;
    private String[] mLeftOtherTextList = null;
    private int[] mIconList = null;
    /**
     * -1 means no model has been set yet, and it suppresses the firmware dot.
     */
    private int mModel = -1;

    public NewMainLeftOtherAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return (null != mLeftOtherTextList && mLeftOtherTextList.length > 0) ? mLeftOtherTextList.length : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return position >= 0 && position < getCount() ? mLeftOtherTextList[position] : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (null == convertView)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.new_main_left_other_adaper, null);
            holder.mName = (TextView) convertView.findViewById(R.id.nm_left_other_item_tv);
            holder.mRedDot = convertView.findViewById(R.id.nm_left_other_item_reddot);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        Drawable bd = ContextCompat.getDrawable(mContext, mIconList[position]);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        // setCompoundDrawables draws using the drawable's own bounds, so those bounds are set
        // first.
        holder.mName.setCompoundDrawables(bd, null, null, null);
        holder.mName.setText(mLeftOtherTextList[position]);

        // The firmware dot is shown only for the seven-entry set, where row 1 is the upgrade
        // entry. Every other case hides it, so a recycled view never keeps an old dot.
        if (mModel != -1 && mModel != UrlKit.DEVICE_MODEL_VALUE)
        {
            if (position == 1 && hasFirmwareUpgrade)
            {
                holder.mRedDot.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.mRedDot.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.mRedDot.setVisibility(View.GONE);
        }

        // This check runs after the one above, so it can turn the dot back on for the last row.
        // That row is the official-message icon in both sets.
        if (position == getCount() - 1 && hasUnReadMessage)
        {
            holder.mRedDot.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public final class ViewHolder
    {
        public TextView mName;
        public View mRedDot;
    }

    public void setOfficialMessageUnReadMark(boolean flag)
    {
        this.hasUnReadMessage = flag;
        notifyDataSetChanged();
    }

    public void setFirmwareUpgradeMark(boolean flag)
    {
        hasFirmwareUpgrade = flag;
        notifyDataSetChanged();
    }

    /**
     * A model of -1 is stored but keeps the current lists and does not refresh the view.
     */
    public void setDeviceModel(int model)
    {
        mModel = model;
        if (model != -1)
        {
            if (model != UrlKit.DEVICE_MODEL_VALUE)
            {
                mLeftOtherTextList = mContext.getResources().getStringArray(R.array.nm_left_other_list);
                mIconList = mLeftOtherPicIdList;
            }
            else
            {
                mLeftOtherTextList = mContext.getResources().getStringArray(R.array.nm_left_other_list_UW3);
                mIconList = mLeftOtherPicIdList_UW3;
            }
            notifyDataSetChanged();
        }
    }

}
