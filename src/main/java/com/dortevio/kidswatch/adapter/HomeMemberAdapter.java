/*
 * Binds each shared member to a row that shows the member's avatar, loaded with Glide and falling
 * back to the default head icon, and the member's nickname.
 */
package com.dortevio.kidswatch.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ShareListModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class HomeMemberAdapter extends BaseQuickAdapter<ShareListModel> {
    private final SharedPref sp;

    /**
     * The caller's layout must hold the avatar and name view ids that convert fills.
     */
    public HomeMemberAdapter(int layoutResId, List<ShareListModel> data) {
        super(layoutResId, data);
        sp = SharedPref.getInstance(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListModel item) {
        Glide.with(mContext)
                .load(item.Avatar)
                .crossFade()
                .error(R.drawable.app_head_default_icon)
                .into((ImageView) helper.getView(R.id.item_popv_home_chat_headView_civ));
        helper.setText(R.id.item_popv_home_chat_name_tv, item.Nickname);
    }

}
