/*
 * Supplies the main screen's function tiles, each with an icon and a label at the same index. The
 * stored "Type" preference picks the tile set: "UF3" selects mFunPicIdList_uf3 and its string
 * array, and any other value selects the default pair. The label array sets the count, so it must
 * not be longer than the 12-entry icon array. setTakePhotoUnReadFlag can add a red-dot overlay to
 * tile 2, which makeNewDrawable composes.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;

public class NewMainCommonFunAdapter extends BaseAdapter
{
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private String[] mFunTextList = null;

    /**
     * The icon order must match the order of nm_common_fun_list, because getView reads both arrays
     * with the same position.
     */
    private Integer[] mFunPicIdList = {R.drawable.telmonitor, R.drawable.elefence, R.drawable.tplocation,
            R.drawable.foothis, R.drawable.classdisable, R.drawable.alarm,
            R.drawable.bubblewatertip, R.drawable.wifisettings, R.drawable.addressbook, R.drawable.refusepc,
            R.drawable.babylisten, R.drawable.morefun};

    private Integer[] mFunPicIdList_uf3 = {R.drawable.telmonitor, R.drawable.videosurveillance, R.drawable.tplocation,
            R.drawable.elefence, R.drawable.videocall, R.drawable.classdisable,
            R.drawable.wifisettings, R.drawable.flowcontorl, R.drawable.addressbook, R.drawable.melisten,
            R.drawable.healthsteps, R.drawable.morefun};
    private Integer[] mFunImageResIdList;
    private boolean mFlag = false;
    private SharedPref globalVariablesp;

    public NewMainCommonFunAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        globalVariablesp = SharedPref.getInstance(context);
        String strType = globalVariablesp.getString("Type", "");
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3"))
        {
            mFunImageResIdList = mFunPicIdList_uf3;
            mFunTextList = mContext.getResources().getStringArray(R.array.nm_common_fun_list_uf3);
        }
        else
        {
            mFunImageResIdList = mFunPicIdList;
            mFunTextList = mContext.getResources().getStringArray(R.array.nm_common_fun_list);
        }
    }

    /**
     * The wider drawable becomes base layer 0, and on equal widths d1 is the base. The other
     * drawable is inset 8 px from the base's top and right edges. For example, a 100x100 base and
     * a 20x20 dot give insets of 72, 8, 8 and 72, so the dot covers x 72–92 and y 8–28.
     */
    public static Drawable makeNewDrawable(Drawable d1, Drawable d2)
    {
        Drawable[] array = new Drawable[2];
        int w_d1 = d1.getIntrinsicWidth();
        int h_d1 = d1.getIntrinsicHeight();
        int w_d2 = d2.getIntrinsicWidth();
        int h_d2 = d2.getIntrinsicHeight();
        if (w_d1 >= w_d2)
        {
            array[0] = d1;
            array[1] = d2;
        }
        else if (w_d2 > w_d1)
        {
            array[0] = d2;
            array[1] = d1;
        }
        LayerDrawable layDrawable = new LayerDrawable(array);
        layDrawable.setLayerInset(0, 0, 0, 0, 0);
        // second image
        layDrawable.setLayerInset(1, array[0].getIntrinsicWidth() - array[1].getIntrinsicWidth() - 8, 8, 8,
                array[0].getIntrinsicHeight() - array[1].getIntrinsicHeight() - 8);

        // Drawable previous 's size.
        layDrawable.setBounds(0, 0, array[0].getIntrinsicWidth(), array[0].getIntrinsicHeight());
        return layDrawable;
    }

    /**
     * Rereads "Type" so a change to the stored value takes effect without rebuilding the adapter,
     * then refreshes the grid.
     */
    public void switchFunList()
    {
        String strType = globalVariablesp.getString("Type", "");
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3"))
        {
            mFunImageResIdList = mFunPicIdList_uf3;
            mFunTextList = mContext.getResources().getStringArray(R.array.nm_common_fun_list_uf3);
        }
        else
        {
            mFunImageResIdList = mFunPicIdList;
            mFunTextList = mContext.getResources().getStringArray(R.array.nm_common_fun_list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // The count comes from the label array alone, so 0 is returned until a string array is
        // loaded.
        return (null != mFunTextList && mFunTextList.length > 0) ? mFunTextList.length : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return position >= 0 && position < getCount() ? mFunTextList[position] : null;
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
            convertView = mInflater.inflate(R.layout.new_main_fun_adaper, null);
            holder.mFunIcon = (ImageView) convertView.findViewById(R.id.nm_fun_item_iv);
            holder.mFunName = (TextView) convertView.findViewById(R.id.nm_fun_item_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh drawable is fetched for each bind, so the bounds and overlay applied below never
        // carry over to a recycled view.
        Drawable bd = ContextCompat.getDrawable(mContext, mFunImageResIdList[position]);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());

        // Index 2 holds R.drawable.tplocation in both icon arrays, so the dot appears on that tile
        // in either tile set.
        if (position == 2 && mFlag)
        {
            Drawable bdot = ContextCompat.getDrawable(mContext, R.drawable.reddot);
            // The dot is sized from a dimension resource; the overlay's position still comes from
            // the dot's intrinsic size in makeNewDrawable.
            int wh = mContext.getResources().getDimensionPixelSize(R.dimen.red_dot_size);
            bdot.setBounds(0, 0, wh, wh);
            Drawable dd = this.makeNewDrawable(bd, bdot);
            holder.mFunIcon.setImageDrawable(dd);
        }
        else
        {
            holder.mFunIcon.setImageDrawable(bd);
        }
        holder.mFunName.setText(mFunTextList[position]);
        return convertView;
    }

    public final class ViewHolder
    {
        public ImageView mFunIcon;
        public TextView mFunName;
    }

    /**
     * Sets whether tile 2 shows the red dot and redraws the grid.
     */
    public void setTakePhotoUnReadFlag(boolean b)
    {
        mFlag = b;
        notifyDataSetChanged();
    }

}
