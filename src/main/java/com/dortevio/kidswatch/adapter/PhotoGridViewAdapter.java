/*
 * Fills a grid with one group's photos. Each thumbnail is loaded by Glide from the stored
 * "FileUrl" preference followed by the item's FileName, with a fallback drawable if loading fails.
 * In edit mode each cell also shows a checkbox mirroring the item's IsDelect flag. dp2px is a
 * standalone helper.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.PhotoGroupListModel;
import com.dortevio.kidswatch.model.PhotoListModel;

import java.util.List;

public class PhotoGridViewAdapter extends BaseAdapter {
	private List<PhotoListModel> list = null;
	private boolean IsEdit = false;
	private Context mContext;
	private PhotoGroupListModel photoGroupListModel;
	private int groupPosition;
	private SharedPref globalVariablesp;

	public PhotoGridViewAdapter() {
		super();
	}

	public PhotoGridViewAdapter(Context c, List<PhotoListModel> list,
			boolean IsEdit, int groupPosition) {
		super();
		mContext = c;
		this.list = list;
		this.photoGroupListModel = photoGroupListModel;
		this.IsEdit = IsEdit;
		this.groupPosition = groupPosition;
		globalVariablesp = SharedPref.getInstance(mContext);
		Log.i("PhotoGridViewAdapter", "" + list.size());
	}

	public void updateListView(List<PhotoListModel> list, boolean IsEdit) {
		this.list = list;
		this.IsEdit = IsEdit;

		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.photo_gridview_item_view, null);

			itemView.Role_Image = (ImageView) convertView
					.findViewById(R.id.Role_Image);

			itemView.Role_CheckBox = (CheckBox) convertView
					.findViewById(R.id.Role_CheckBox);

			convertView.setTag(itemView);

		} else {
			itemView = (ItemView) convertView.getTag();
		}
		Log.i("IsOnItemLongClick", ""
				+ globalVariablesp.getBoolean("IsOnItemLongClick", false));
		// Visibility is set on every bind because reused cells keep the state of their previous
		// item.
		if (IsEdit) {
			itemView.Role_CheckBox.setVisibility(View.VISIBLE);
		} else {
			itemView.Role_CheckBox.setVisibility(View.GONE);
		}
		try {
			// If the "FileUrl" preference is missing, the empty default is used and only the bare
			// FileName is loaded.
			Glide.with(mContext)
					.load(globalVariablesp.getString("FileUrl", "")
							+ list.get(position).FileName)
					.crossFade()
					.error(R.drawable.photo_loadfailed)

					.into(itemView.Role_Image);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Checkbox state always comes from the model, so a reused cell never shows another
			// photo's tick.
			itemView.Role_CheckBox.setChecked(list.get(position).IsDelect);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static final class ItemView {

		ImageView Role_Image;
		CheckBox Role_CheckBox;
	}

	/**
	 * Converts dp to pixels, rounding half up for positive values. For example, 10 dp at density
	 * 1.5 gives 15.0 + 0.5 = 15.5, which truncates to 15 px.
	 */
	public static int dp2px(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
