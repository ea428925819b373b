/*
 * Shows log entries as a time and an operation text, with an edit mode in which each row shows a
 * delete-selection icon. updateListView swaps in a new list and the edit flag together, and each
 * rebound row applies that mode.
 */
package com.dortevio.kidswatch.adapter;

import android.widget.PopupWindow;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.LogListModel;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.List;

public class SystemInfromationAdapter extends BaseQuickAdapter<LogListModel> {
    private boolean isEdit;
    private List<LogListModel> logListModelList;
    private SharedPref globalVariablesp;
    private int selectPosition = -1;
    private SpringView springView;
    private PopupWindow DialogPopupWindow;
    private String ProcessMark = "";

    public SystemInfromationAdapter(int layoutResId, List<LogListModel> data, SpringView mSpringView) {
        super(layoutResId, data);
        springView = mSpringView;
        globalVariablesp = SharedPref.getInstance(mContext);
        logListModelList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LogListModel item) {
        // In edit mode the icon reflects isDelete; outside it the icon is hidden and isDelete is
        // reset, so selections are dropped as rows are bound after edit mode ends.
        if (isEdit) {
            helper.setVisible(R.id.systeminformation_item_img, true);
            if (item.isDelete) {
                helper.setImageResource(R.id.systeminformation_item_img, R.drawable.exception_item_select_icon);
            } else {
                helper.setImageResource(R.id.systeminformation_item_img, R.drawable.exception_item_normal_icon);
            }
        } else {
            helper.setVisible(R.id.systeminformation_item_img, false);
            item.isDelete = false;
        }
        new ToolsClass();
        // The creation time is formatted by ToolsClass.getStringToCal before it is shown.
        helper.setText(R.id.systeminformation_item_time_tv, ToolsClass.getStringToCal(item.getCreateTime()));
        helper.setText(R.id.systeminformation_item_operation_tv, item.getOperation());
    }

    /**
     * The flag is set before setNewData so the rebind already sees the new mode.
     */
    public void updateListView(List<LogListModel> list, boolean isEdit) {
        logListModelList = list;
        this.isEdit = isEdit;
        setNewData(list);
    }
}
