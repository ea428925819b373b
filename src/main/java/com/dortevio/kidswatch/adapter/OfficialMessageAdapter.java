package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.OfficialMessageListResult;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 官方消息Adapter: title picture, title, time, and a dot while the message is unread.
 */
public class OfficialMessageAdapter extends BaseQuickAdapter<OfficialMessageListResult.ItemsBean> {

    public OfficialMessageAdapter(Context ctx, int layoutResId, List<OfficialMessageListResult.ItemsBean> data) {
        super(layoutResId, data);
        mContext = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialMessageListResult.ItemsBean item) {
        helper.setText(R.id.official_message_title_tv, item.Title);
        helper.setText(R.id.official_message_time_tv, ToolsClass.getStringToCal(item.CreateTime));
        helper.setVisible(R.id.official_message_read_iv, !item.IsRead);
        ImageView picIv = helper.getView(R.id.official_message_pic_iv);
        Glide.with(mContext).load(item.TitlePicUrl).error(R.drawable.officialmessage).into(picIv);
    }
}
