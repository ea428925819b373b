/*
 * Binds geofences to rows. AlarmType 1, 2 and 3 each select their own marker drawable, and any
 * other value selects the default one. The fence name, address and radius followed by a unit
 * string are then shown.
 */
package com.dortevio.kidswatch.adapter;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.GeoFenceModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class FenceListAdapter extends BaseQuickAdapter<GeoFenceModel> {
    public FenceListAdapter(int layoutResId, List<GeoFenceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeoFenceModel item) {
        // Every case sets an image, so a reused row never keeps the marker of an earlier fence.
        switch (item.AlarmType) {
            case 1:
                helper.setImageResource(R.id.GeoFenceMark,R.drawable.geofence_mark_in);
                break;
            case 2:
                helper.setImageResource(R.id.GeoFenceMark,R.drawable.geofence_mark_out);
                break;
            case 3:
                helper.setImageResource(R.id.GeoFenceMark,R.drawable.geofence_mark_in_out);
                break;
            default:
                helper.setImageResource(R.id.GeoFenceMark,R.drawable.geofence_mark_default);

        }
        helper.setText(R.id.GeoFenceName,item.FenceName);
        helper.setText(R.id.GeoFenceAddress,item.Address);
        // The radius is joined with the unit text from resources; a radius of 500 shows as "500"
        // followed by that text.
        helper.setText(R.id.GeoFenceRadius,item.Radius + mContext.getResources().getString(R.string.FenceList_Meter));
    }
}
