/*
 * Binds each shared contact to a row showing whether it is an SOS contact, plus its user name and
 * avatar. The SOS state is drawn as a filled or empty circle, and the avatar is loaded by Glide
 * with a default head icon when loading fails.
 */
package com.dortevio.kidswatch.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ShareListModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class UrgencyLinkAdapter extends BaseQuickAdapter<ShareListModel>{

    public UrgencyLinkAdapter(int layoutResId, List<ShareListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListModel item) {

        // Both branches set the image, so a recycled row never shows the previous contact's SOS
        // state.
        if (item.IsSos) {
            helper.setImageResource(R.id.item_urgency_select,R.drawable.circle_on);
        }else{
            helper.setImageResource(R.id.item_urgency_select,R.drawable.circle_off);
        }
        helper.setText(R.id.item_urgency_relation,item.Username);

        Glide.with(mContext).load(item.Avatar)
            .error(R.drawable.app_head_default_icon)  //加载失败显示的图片
            .into((ImageView) helper.getView(R.id.item_urgency_headImg));


    }
}
