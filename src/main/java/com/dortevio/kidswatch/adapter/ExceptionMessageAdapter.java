/*
 * Lists exception messages with their time and text and, in edit mode, a selection mark for each
 * row based on its isDelete flag. updateListView sets the edit mode and the data in the same call,
 * so the redraw uses the new mode.
 */
package com.dortevio.kidswatch.adapter;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ExceptionMessageListModel;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class ExceptionMessageAdapter extends BaseQuickAdapter<ExceptionMessageListModel.ItemsBean> {
private List<ExceptionMessageListModel.ItemsBean> itemsBeen;
    private boolean isEdit;
    public ExceptionMessageAdapter(int layoutResId, List<ExceptionMessageListModel.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceptionMessageListModel.ItemsBean item) {
       // In edit mode the mark is shown, and isDelete chooses the selected or the normal icon.
       if(isEdit){
           helper.setVisible(R.id.item_exception_select_img,true);
           if (item.isDelete){
               helper.setImageResource(R.id.item_exception_select_img,R.drawable.exception_item_select_icon);
           }else {
               helper.setImageResource(R.id.item_exception_select_img,R.drawable.exception_item_normal_icon);
           }
       }else {
           helper.setVisible(R.id.item_exception_select_img,false);
           // Outside edit mode isDelete is cleared as each row is bound, so only items that get
           // drawn are reset.
           item.isDelete=false;

       }
        // CreateDate goes through ToolsClass.getStringToCal before it is shown.
        helper.setText(R.id.item_exception_time_tv,  ToolsClass.getStringToCal(item.CreateDate));
        helper.setText(R.id.item_exception_content_tv,item.Message);
    }
    /***
     * 更新数据信息
     */
    public void updateListView(List<ExceptionMessageListModel.ItemsBean> list,boolean isEdit) {
        itemsBeen=list;
        // The flag is set before setNewData so that the rows bound by that refresh see the new
        // mode.
        this.isEdit=isEdit;
        setNewData(list);
    }
}
