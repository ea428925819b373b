/*
 * Backs a list of SMS records, each row showing a formatted date, the message body and a checkbox.
 * editEnable switches edit mode, which shows the checkbox and changes the row text height. Ticking
 * a box writes isCheck on the record and adds the record to, or removes it from, mChecklist. The
 * whole checked list is then passed to the OnCheckListener. setData and editEnable both redraw.
 * setCheckAll only rebuilds mChecklist.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.SmsRecordResponseModel;

import java.util.ArrayList;
import java.util.List;

public class Phone_Bill_Content_Adapter extends BaseAdapter{

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * Stays null until setData is called; getCount and getItem treat null as an empty list.
     */
    private List<SmsRecordResponseModel.SmsRecordItemBean> mDataList = null;
    private boolean mCheckShow = false;
    private OnCheckListener mOnCheckListener = null;
    /**
     * Checked records in tick order, matched by equals; the contains checks in the click handler
     * keep each record in it at most once.
     */
    private ArrayList<SmsRecordResponseModel.SmsRecordItemBean> mChecklist = new ArrayList<>();

    public Phone_Bill_Content_Adapter(Context ctx){
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
    }
    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size() ;
    }

    @Override
    public Object getItem(int i) {
        return i >= 0 && i < getCount() ? mDataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The click listener below captures this copy, so each rebind of a reused view installs a
        // listener for the row now shown.
        final int pos  = position;
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_phone_bill,null);
            holder.mDateTv = (TextView)convertView.findViewById(R.id.pb_item_datetv);
            holder.mCb = (CheckBox)convertView.findViewById(R.id.pb_item_checkbox);
            holder.mContent = (TextView)convertView.findViewById(R.id.pb_item_content);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Set on every bind because a reused view keeps the visibility from its previous row.
        if(mCheckShow){
            holder.mCb.setVisibility(View.VISIBLE);
        }else {
            holder.mCb.setVisibility(View.GONE);
        }
        // The cast needs the content view's parent to be a LinearLayout; the height then switches
        // between two dimension resources depending on edit mode.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams)holder.mContent.getLayoutParams();
        ll.height = mCheckShow ? mContext.getResources().getDimensionPixelSize(R.dimen.pb_item_text_height_change) : mContext.getResources().getDimensionPixelSize(R.dimen.pb_item_text_height);
        holder.mContent.setLayoutParams(ll);

        holder.mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck =  ((CheckBox)v).isChecked();
                // The record's isCheck is updated first so that the setChecked call below restores
                // the tick when the row is redrawn or reused.
                mDataList.get(pos).isCheck = isCheck;
                if(isCheck){
                    if(!mChecklist.contains(mDataList.get(pos))){
                        mChecklist.add(mDataList.get(pos));
                    }
                }else {
                    if(mChecklist.contains(mDataList.get(pos))){
                        mChecklist.remove(mDataList.get(pos));
                    }
                }
                if(mOnCheckListener != null){
                    // The listener receives the live list, not a copy, so later ticks change what
                    // it holds.
                    mOnCheckListener.checkCount(mChecklist);
                }
            }
        });
        // Runs after the click listener is set; setChecked does not trigger an OnClickListener, so
        // restoring the state here never alters mChecklist.
        holder.mCb.setChecked(mDataList.get(position).isCheck);

        holder.mDateTv.setText(procDateTime(mDataList.get(position).CreateTime));
        holder.mContent.setText(mDataList.get(position).SMSBody);

        return convertView;
    }
    public void setData(List<SmsRecordResponseModel.SmsRecordItemBean> datalist){
        // The list is kept by reference, so later changes to it appear on the next redraw.
        mDataList = datalist;
        notifyDataSetChanged();
    }
    /**
     * Replaces every "T" in the text with a space. Null or empty input is returned unchanged.
     */
    private String ignoreAlphabet(String text){
        if(!TextUtils.isEmpty(text)){
             if(text.contains("T")){
                 return text.replaceAll("T", " ");
             }
        }
        return text;
    }
    /**
     * For input of the form yyyy-MM-ddTHH:mm:ss.SSS, the result is yyyy-MM-dd HH:mm:ss: "T"
     * becomes a space, and everything from the last "." on is dropped. Text with no "." is only
     * stripped of "T".
     */
    private String procDateTime(String text){
        String strTmp = ignoreAlphabet(text);
        if(!TextUtils.isEmpty(strTmp)){
            int pos = strTmp.lastIndexOf(".");
            if(pos != -1){
                strTmp = strTmp.substring(0, pos);
            }
        }
        return strTmp;
    }
    /**
     * Row heights and checkbox visibility only change on the redraw started by
     * notifyDataSetChanged.
     */
    public void editEnable(boolean b){
        mCheckShow = b;
        notifyDataSetChanged();
    }
    /**
     * Only mChecklist changes here (the caller sets each record's isCheck and redraws); no
     * checkCount callback fires. Rows ticked before are not listed twice.
     */
    public void setCheckAll(boolean b){
        mChecklist.clear();
        if(b){
            mChecklist.addAll(mDataList);
        }
    }
    public final class ViewHolder {
        public TextView mDateTv = null;
        public CheckBox mCb = null;
        public TextView mContent = null;
    }
    public void setOnCheckListener(OnCheckListener l){
        mOnCheckListener = l;
    }
    public interface OnCheckListener{
        void checkCount(ArrayList<SmsRecordResponseModel.SmsRecordItemBean> chenckList);
    }
}
