/*
 * Binds SMS records into BaseQuickAdapter rows in one of two shapes, chosen by the item's isCheck
 * flag. Flagged items become date-header rows showing CreateTime. Other items become message rows
 * showing the time on a TimeLineMarker, the sender number and the body.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.SmsRecordResponseModel;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.TimeLineMarker;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class SSmsAdapter extends BaseQuickAdapter<SmsRecordResponseModel.SmsRecordItemBean> {
    public SSmsAdapter(Context ctx, int layoutResId, List<SmsRecordResponseModel.SmsRecordItemBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SmsRecordResponseModel.SmsRecordItemBean item) {
        // Here isCheck picks the header layout instead of a tick state: only the date text is
        // shown, and the time column is hidden.
        if(item.isCheck){
            helper.setVisible(R.id.message_item_date_tv,true);
            helper.setVisible(R.id.message_item_time_layout,false);
            helper.setText(R.id.message_item_date_tv,item.CreateTime);

        }else {
            helper.setVisible(R.id.message_read_iv,false);
            helper.setVisible(R.id.message_item_date_tv,false);
            helper.setVisible(R.id.message_item_time_layout,true);

            new ToolsClass();
            // The converted time string is split on spaces and its second token is shown on the
            // marker; with fewer than two tokens the marker keeps its previous text.
            String[] ctlist = ToolsClass.getStringToCal(item.CreateTime).split(" ");
            if(ctlist != null && ctlist.length > 1){
                ((TimeLineMarker)helper.getView(R.id.message_item_time_line_mark)).setText(ctlist[1]);
            }
            helper.setText(R.id.message_title,item.FromPhoneNumber);
            helper.setText(R.id.message_content,item.SMSBody);
            helper.setVisible(R.id.message_layout,false);
        }
    }
}
