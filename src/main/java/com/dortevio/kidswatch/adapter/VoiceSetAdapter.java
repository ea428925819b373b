/*
 * Supplies an expandable list of voice settings. Group titles come from one of two string arrays,
 * picked by the device model stored in preferences. Group 0 shows the watch list as children and
 * group 1 the on/off list. Each child row has a title and a check box whose state comes from the
 * caller's int matrix, where mData[group][child] equal to 1 means checked. Preferences and
 * resources are read once in the constructor. The matrix is kept by reference, so changes the
 * caller makes to it show on the next redraw.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.net.UrlKit;

public class VoiceSetAdapter extends BaseExpandableListAdapter {

    private Context mContext=null;

    /**
     * Group titles; which array fills it depends on the device model.
     */
    private String[] mParentData = null;
    private String[] mWatchData = null;
    private String[] mWatchOnOffData = null;
    /**
     * Check states indexed [group][child]; 1 means checked and any other value unchecked, and it
     * must cover every child index of groups 0 and 1.
     */
    private int [][] mData=null;

    private SharedPref globalVariablesp;

    public class GroupViewHolder{

        TextView tvTitle;

    }

    public class ChildViewHolder{

        TextView tvTitle;
        CheckBox checkBox;

    }

    public VoiceSetAdapter(Context context,int [][] datas){
        mContext=context;
        globalVariablesp = SharedPref.getInstance(context);
        // Defaults to -1 when nothing is stored; any value other than UrlKit.DEVICE_MODEL_VALUE
        // selects the general group list.
        int DeviceModel=globalVariablesp.getInt("DeviceModel", -1);

        //设备型号
            if (DeviceModel== UrlKit.DEVICE_MODEL_VALUE)
            {
                mParentData =mContext.getResources().getStringArray(R.array.voice_parent_datalist_UW3);
            }
            else
            {
                mParentData =mContext.getResources().getStringArray(R.array.voice_parent_datalist);
            }


        mWatchData =mContext.getResources().getStringArray(R.array.voice_watch_datalist);
        mWatchOnOffData =mContext.getResources().getStringArray(R.array.voice_watch_onoff_datalist);
        this.mData=datas;
    }

    //父分组数量
    @Override
    public int getGroupCount() {
        int nParentcount=0;
        // A null array yields zero groups instead of a crash.
        nParentcount = mParentData == null ? 0 : mParentData.length;
        return nParentcount;
    }
    //父分组对象的返回
    @Override
    public Object getGroup(int parentpossition) {
        String strParent=null;
        strParent= mParentData == null ? null:mParentData[parentpossition];
        return strParent;
    }
    @Override
    public int getChildrenCount(int parentposition) {
        int nChildCount=0;
        // Only groups 0 and 1 have children; any other group index gets a count of 0.
        if(parentposition==0)
        {
            nChildCount=mWatchData==null?0:mWatchData.length;
        }
        else if(parentposition==1)
        {
            nChildCount=mWatchOnOffData==null?0:mWatchOnOffData.length;
        }
        return nChildCount;
    }

    @Override
    public Object getChild(int parentposition, int childPosition) {
        String strChild=null;
        // Returns null for groups other than 0 and 1, matching their zero child count.
        if(parentposition==0)
        {
            strChild=mWatchData==null?null:mWatchData[childPosition];
        }
        else if(parentposition==1)
        {
            strChild=mWatchOnOffData==null?null:mWatchOnOffData[childPosition];
        }

        return strChild;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child position within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int parentposition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

        GroupViewHolder holder=null;
        // Inflates and tags a holder once; recycled views reuse it through getTag instead of
        // repeating findViewById.
        if(convertView==null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.voicesetadapterparent,viewGroup,false);
            holder=new GroupViewHolder();
            holder.tvTitle=(TextView)convertView.findViewById(R.id.voiceparent_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder=(GroupViewHolder)convertView.getTag();
        }

        holder.tvTitle.setText(mParentData[parentposition]);
        return convertView;
    }

    @Override
    public View getChildView(int parentposition, int childposition, boolean isLastChild, View convertview, ViewGroup viewGroup) {

        ChildViewHolder holder=null;
        String strText=null;
        if(convertview==null)
        {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.voicesetadapterchild,viewGroup,false);
            holder=new ChildViewHolder();
            holder.tvTitle=(TextView)convertview.findViewById(R.id.vc_content);
            holder.checkBox=(CheckBox)convertview.findViewById(R.id.vc_cb);
            convertview.setTag(holder);
        }
        else
        {
            holder=(ChildViewHolder)convertview.getTag();
        }
        // Any group other than 0 reads the on/off list here; because getChildrenCount gives other
        // groups no children, only groups 0 and 1 reach this.
        if(parentposition==0)
        {
            strText=mWatchData[childposition];
        }
        else
        {
            strText=mWatchOnOffData[childposition];
        }
        holder.tvTitle.setText(strText);
        // For example, mData[1][2] == 1 checks the third child of group 1. The state is set on
        // every bind so a recycled row doesn't keep an old check.
        holder.checkBox.setChecked(mData[parentposition][childposition]==1?true:false);
        return convertview;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver click events for child rows.
        return true;
    }


}
