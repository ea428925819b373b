/*
 * Binds top-level catalog entries to rows with an image and a name. When the entry is a top-level
 * catalog with a non-empty name, the name is compared with three string resources to choose a
 * local drawable. Glide then loads imgUrl into the same image view.
 */
package com.dortevio.kidswatch.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.fragment.BabyIistenFragment;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 描述:幼儿听一级页adapter
 */

public class BabyListenAdapter extends BaseQuickAdapter<BabyIistenFragment.OneCatalogData> {

    /**
     * 构造函数
     * @param $layoutResId
     * @param $data
     */
    public BabyListenAdapter(int $layoutResId, List<BabyIistenFragment.OneCatalogData> $data) {
        super($layoutResId, $data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyIistenFragment.OneCatalogData item) {
        // Stays 0 when the entry is not a top-level catalog, its name is empty or it matches none
        // of the three strings.
        int resimgid=0;
        if (item.isOneCatalog&&!TextUtils.isEmpty(item.name)){
            if (item.name.equals(mContext.getResources().getString(R.string.baby_listen_guoxue))){
                resimgid = R.drawable.baby_listen_guoxue_bg;
            }
            else if (item.name.equals(mContext.getResources().getString(R.string.baby_listen_childsound))){
                resimgid = R.drawable.baby_listen_erge_bg;
            }
            else if(item.name.equals(mContext.getResources().getString(R.string.baby_listen_story))){
                resimgid = R.drawable.baby_listen_gushi_bg;
            }
        }
        // The local drawable is set before the Glide request on the same view, so whatever image
        // Glide delivers takes its place.
        helper.setImageResource(R.id.baby_listen_res_img,resimgid);
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.baby_listen_res_img));
        helper.setText(R.id.baby_listen_res_name,item.name);
    }
}
