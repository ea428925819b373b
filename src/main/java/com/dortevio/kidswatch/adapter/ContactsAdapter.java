/*
 * Binds contacts to rows with a type icon, an avatar, a display name and identity badges. Type 0
 * to 3 picks the icon. For type 0 the nickname is shown and only the admin badge can appear. For
 * other types the stored LoginName is compared with the contact's phone number to show a "me"
 * badge, and the admin flag controls the admin badge. The DeviceModel value saved in SharedPref
 * decides whether type 2 contacts show their nickname.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.GetContactsListModel;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.view.CircleImageView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<GetContactsListModel> {
    /**
     * The same list last passed to the constructor or updateListView.
     */
    List<GetContactsListModel> getContactsListModelList;
    private SharedPref globalVariablesp;
    public ContactsAdapter(Context context,int layoutResId, List<GetContactsListModel> data) {
        super(layoutResId, data);
        globalVariablesp = SharedPref.getInstance(context);
        getContactsListModelList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetContactsListModel item) {
        // A type outside 0 to 3 sets no icon, so a reused row keeps its earlier one.
        if(item.getType()==1) {
            helper.setImageResource(R.id.contact_type_img,R.drawable.contact_phone_icon);
        }
        else if (item.getType()==2){
            helper.setImageResource(R.id.contact_type_img,R.drawable.contact_app_icon);
        }
        else if(item.getType()==3){
            helper.setImageResource(R.id.contact_type_img,R.drawable.contact_pp_icon);
        }
        else if(item.getType()==0){
                helper.setImageResource(R.id.contact_type_img,R.drawable.contact_watch_icon);
            }
        Glide.with(mContext).load(item.getAvatarImage())
                .placeholder(R.drawable.app_head_default_icon)
                .into((CircleImageView)
                helper.getView(R.id.contact_headView));
        if (item.getType()!=0){
            String strPhone;
            // -1 is used when no model is stored; for any model other than DEVICE_MODEL_VALUE, a
            // type 2 contact shows its nickname, falling back to the name when the nickname is
            // empty, and other types show the name.
            int deviceModel =globalVariablesp.getInt("DeviceModel", -1);
            if(deviceModel != UrlKit.DEVICE_MODEL_VALUE){
                helper.setText(R.id.contact_name_tv,  item.getType()==2? TextUtils.isEmpty(item.getNickname())?item.getName():item.getNickname() : item.getName());
            }else{
                helper.setText(R.id.contact_name_tv,  item.getName());
            }

            // An empty login name never matches, so no contact is marked as the user in that case.
            strPhone =   globalVariablesp.getString("LoginName", "");
            if(!TextUtils.isEmpty(strPhone) && strPhone.equals(item.getPhoneNum())){
                // The badge area is visible for the user's own entry whether or not that entry is
                // an admin.
                helper.setVisible(R.id.contact_identity_layout,true);
                helper.setVisible(R.id.contact_identity_me_img,true);
                if(item.getIsAdmin()){
                    helper.setVisible(R.id.contact_identity_admin_img,true);
                }else{
                    helper.setVisible(R.id.contact_identity_admin_img,false);
                }
            }
            else{
                // For other contacts the badge area appears only when the contact is an admin.
                if(item.getIsAdmin()){
                    helper.setVisible(R.id.contact_identity_layout,true);
                    helper.setVisible(R.id.contact_identity_admin_img,true);
                }else{
                    helper.setVisible(R.id.contact_identity_layout,false);
                    helper.setVisible(R.id.contact_identity_admin_img,false);
                }
                helper.setVisible(R.id.contact_identity_me_img,false);
            }
        }
        else{
            if(item.getType()==0) {
                helper.setText(R.id.contact_name_tv, item.getNickname());
                helper.setVisible(R.id.contact_identity_layout, true);
                helper.setVisible(R.id.contact_identity_me_img, false);

                // The row for the watch itself shows the badge area, never shows the "me" badge,
                // and shows the admin badge from its flag.
                helper.setVisible(R.id.contact_identity_admin_img, item.getIsAdmin());
            }
        }

    }
    /***
     * 更新数据信息
     */
    public void updateListView(List<GetContactsListModel> list,boolean isEdit) {
        // setNewData replaces the adapter's data with the list.
        getContactsListModelList=list;
        setNewData(list);
    }
}
