/*
 * Shows photo groups in an expandable list. Each group header is built from parts of its Date
 * string, and each group has exactly one child: a grid of its Items. Every child bind creates a
 * fresh PhotoGridViewAdapter over that group's Items with the current edit flag. In edit mode,
 * tapping a grid cell flips the photo's IsDelect flag and redraws. Otherwise it collects the
 * group's file names in order and opens ImagePagerActivity at the tapped index. updateListView
 * swaps the data and the edit flag together.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.ImagePagerActivity;
import com.dortevio.kidswatch.model.PhotoSubGroupModel;

import java.util.List;

public class PhotoExpandableListAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<PhotoSubGroupModel> photoSubGroupModelList;
    /**
     * Refers to the grid adapter made in the most recent getChildView call, which may belong to
     * any group.
     */
    public PhotoGridViewAdapter photoGridViewAdapter;
    public boolean isOnItemLongClick = true;
    private boolean isEdit = false;
    private SharedPref globalVariablesp;
    public PhotoExpandableListAdapter(Context context,
                                      List<PhotoSubGroupModel> photoSubGroupModelList) {
        this.context = context;
        this.photoSubGroupModelList = photoSubGroupModelList;
        globalVariablesp = SharedPref.getInstance(this.context);
    }

    public void updateListView(List<PhotoSubGroupModel> photoSubGroupModelList,
                               boolean isEdit) {
        this.photoSubGroupModelList = photoSubGroupModelList;
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return photoSubGroupModelList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row, the grid holding all of its photos.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return photoSubGroupModelList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because the single child stands for the group's whole Items
        // list.
        return photoSubGroupModelList.get(groupPosition).Items;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final GroupView groupView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.photo_expandablelist_groupview, null);
            groupView = new GroupView();
            groupView.name = (TextView) convertView.findViewById(R.id.name);
            groupView.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(groupView);
        } else {
            groupView = (GroupView) convertView.getTag();
        }
        // Reads the Date string by fixed offsets: from index 8 onward for the name, and indices 5
        // to 6 plus the month suffix for the time. A yyyy-MM-dd value gives "dd" and "MM" +
        // suffix.
        try {
            groupView.name.setText(photoSubGroupModelList.get(groupPosition).Date
                    .substring(8));
            groupView.time.setText(photoSubGroupModelList.get(groupPosition).Date
                    .substring(5, 7)
                    + context.getResources().getString(R.string.app_Month));
        } catch (Exception e) {
            // A Date shorter than these offsets, or null, lands here, and the reused view keeps
            // the text of its previous group.
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildView childView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.photo_expandablelist_childview, null);
            childView = new ChildView();
            childView.ChildGridView = (GridView) convertView
                    .findViewById(R.id.ChildGridView);
            convertView.setTag(childView);
        } else {
            childView = (ChildView) convertView.getTag();
        }

        // A new grid adapter is built on every bind, so the grid always reflects the current
        // isEdit value and IsDelect flags.
        photoGridViewAdapter = new PhotoGridViewAdapter(context,
                photoSubGroupModelList.get(groupPosition).Items, isEdit,
                groupPosition);

        childView.ChildGridView.setAdapter(photoGridViewAdapter);
        childView.ChildGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // isEdit is read when the tap happens, not when the view is bound, so it
                        // follows the latest updateListView call.
                        if (isEdit) {
                            photoSubGroupModelList.get(groupPosition).Items.get(position).IsDelect = !photoSubGroupModelList
                                    .get(groupPosition).Items.get(position).IsDelect;
                            // Redrawing rebinds the child, which creates a new grid adapter that
                            // reads the flipped IsDelect value into the checkbox.
                            notifyDataSetChanged();
                            Log.i("PhotoExpandableList", "groupPosition="
                                    + groupPosition + ",position=" + position
                                    + ",IsDelect="
                                    + photoSubGroupModelList
                                    .get(groupPosition).Items.get(position).IsDelect);
                        } else {
                            // The names are copied in Items order, so the tapped grid position is
                            // also the index of that photo in arr.
                            String[] arr = new String[photoSubGroupModelList.get(groupPosition).Items
                                    .size()];
                            for (int i = 0; i < photoSubGroupModelList.get(groupPosition).Items
                                    .size(); i++) {
                                arr[i] = photoSubGroupModelList.get(groupPosition).Items.get(i).FileName;
                            }
                            Log.i("PhotoExpandableList", "arr=" + arr.length);
                            imageBrower(position, arr);
                        }
                    }
                });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupView {
        TextView name;
        TextView time;
    }

    static class ChildView {
        GridView ChildGridView;
    }

    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, String[] urls2) {
        // The raw FileName values are sent as "image_urls", with the tapped index as
        // "image_index", for ImagePagerActivity to read.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}
