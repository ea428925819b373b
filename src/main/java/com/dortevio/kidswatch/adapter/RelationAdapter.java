/*
 * Shows relation entries as an avatar and a name. Each avatar is decoded from the item's Base64
 * AvatarImage string. setSelectPos marks one row's avatar as selected. setData and setSelectPos
 * only store their values without calling notifyDataSetChanged, so callers must refresh the list
 * for either change to show.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.RelationResponseModel;

import java.util.List;

public class RelationAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private List<RelationResponseModel.RelationItemBean> mDataList = null;
    /**
     * -1 means no row is selected; it never matches a row position in getView.
     */
    private int mPos = -1;
    /**
     * Placeholder drawables indexed by row position in getView, so they cover rows 0 to 9.
     */
    private int[] AvatarImageId = {R.drawable.ai_father,R.drawable.ai_mother,R.drawable.ai_grandfather,R.drawable.ai_grandmother,R.drawable.ai_mgrandfather,R.drawable.ai_mgrandmother,R.drawable.ai_brother,R.drawable.ai_sister,R.drawable.ai_aunt,R.drawable.ai_custom};

    public RelationAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    public void setData(List<RelationResponseModel.RelationItemBean> datalist){
        mDataList = datalist;
    }
    public void setSelectPos(int pos){
        mPos = pos;
    }
    @Override
    public int getCount() {
        // A null or empty list both give a count of 0.
        return (mDataList != null && mDataList.size() > 0) ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (i >= 0 && i < getCount()) ? mDataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_relation, null);
            holder.mLayout = (LinearLayout)convertView.findViewById(R.id.relation_item_layout);
            holder.mAvatar = (ImageView)convertView.findViewById(R.id.relation_item_CirImg);
            holder.mName = (TextView)convertView.findViewById(R.id.relation_item_name);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // AvatarImage is decoded as Base64 to a bitmap and shown at once. The decoded bytes are then
        // passed to Glide as the load source, with the index-based placeholder shown until that
        // load finishes.
        byte[] bitmapArray=Base64.decode(mDataList.get(i).AvatarImage, Base64.DEFAULT);
        Bitmap mBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                bitmapArray.length);
        holder.mAvatar.setImageBitmap(mBitmap);
        Glide.with(mContext)
                .load(bitmapArray)
                .placeholder(AvatarImageId[i])
                .into(holder.mAvatar);
        holder.mName.setText(mDataList.get(i).Name);
        holder.mName.setVisibility(View.VISIBLE);

        // Set on every bind so a reused view does not keep the selected state of an earlier row.
        if(mPos == i){
            holder.mAvatar.setSelected(true);
        }else {
            holder.mAvatar.setSelected(false);
        }

        return convertView;
    }
    public final class ViewHolder {
        public LinearLayout mLayout = null;
        public ImageView mAvatar = null;
        public TextView mName = null;
    }
}
