/*
 * Shows the details of one contact passed in through intent extras and lets the user delete it.
 * init builds the delete request from the intent's IMEI and phone extras plus the token, IMEI and
 * SIM stored in shared preferences. initView and initData then show or hide controls according to
 * stored flags and fill the labels from the extras. The delete button opens a confirmation dialog
 * whose click runs delFriends, which closes the screen when the server returns the success state.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.DelDeviceFriendModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class FriendsActivity extends XActivity {
    /**
     * Keys of the intent extras the caller supplies; init or initData reads each one back.
     */
    public static final String Imei = "Imei";
    public static final String Nickname = "nickname";
    public static final String Avatar = "avatar";
    public static final String Name = "name";
    public static final String PhoneNum = "phonenum";
    public static final String ShortNum = "shortnum";
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    @BindView(R.id.FamilyMember_Head_ImageView)
    CircleImageView FamilyMemberHeadImageView;
    @BindView(R.id.FamilyMember_Name_Tv)
    TextView FamilyMemberNameTv;
    @BindView(R.id.FamilyMember_Relationship_Tv)
    TextView FamilyMemberRelationshipTv;
    @BindView(R.id.FamilyMember_PhoneNumber_Tv)
    TextView FamilyMemberPhoneNumberTv;
    @BindView(R.id.FamilyMember_btn)
    Button FamilyMemberBtn;
    @BindView(R.id.friends_shortnum_Tv)
    TextView FriendsShortNumTv;//短号
    @BindView(R.id.friends_shortnum_layout)
    LinearLayout FriendsShortNumLayout;//短号布局

    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private DialogUtil dialogUtil;
    private DelDeviceFriendModel delFriendModel;
    private Intent intent;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        dialogUtil = new DialogUtil();
        intent = this.getIntent();
        String friendImei = intent.getStringExtra(Imei);
        // A missing phone extra falls back to an empty string, while a missing IMEI extra leaves
        // FriendsIMEI null.
        String friendPhone = intent.getExtras().getString(PhoneNum, "");
        delFriendModel = new DelDeviceFriendModel();
        // The token, own IMEI and SIM come from the preferences store and default to empty strings
        // when absent.
        delFriendModel.Token = globalVariablesp.getString("Access_Token", "");
        delFriendModel.FriendsIMEI = friendImei;
        delFriendModel.FriendsPhone = friendPhone;
        delFriendModel.IMEI = globalVariablesp.getString("IMEI", "");
        delFriendModel.Phone = globalVariablesp.getString("SIM", "");
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        // A failed resource lookup is printed and leaves the title as it was; the rest of initView
        // still runs.
        try {
            ltMainTitle.setText(context.getResources().getString(R.string.Contact_Friend_title));
            ltMainTitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An absent IsShared entry counts as true, so the delete button is hidden unless the
        // preference is stored as false.
        if (globalVariablesp.getBoolean("IsShared", true)) {
            FamilyMemberBtn.setVisibility(View.GONE);
        } else {
            FamilyMemberBtn.setVisibility(View.VISIBLE);
        }
        String strType = globalVariablesp.getString("Type", "");
        // The short-number row appears only when the stored Type is exactly UF3; an empty or
        // missing value hides it.
        if (TextUtils.isEmpty(strType) ||
                !strType.equals("UF3")) {
            FriendsShortNumLayout.setVisibility(View.GONE);
        } else {
            FriendsShortNumLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            Glide.with(context)
                    .load(getIntent().getExtras().getString(Avatar, ""))
                    .error(R.drawable.app_head_default_icon)
                    .into(FamilyMemberHeadImageView);
            FamilyMemberNameTv.setText(getIntent().getExtras().getString(Name, ""));
            FamilyMemberRelationshipTv.setText(getIntent().getExtras().getString(Name, ""));
            FamilyMemberPhoneNumberTv.setText(getIntent().getExtras().getString(PhoneNum, ""));
            FriendsShortNumTv.setText(getIntent().getExtras().getString(ShortNum, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShowPopView() {
        String message = context.getResources().getString(R.string.Contacs_PP_Friend_Tips);
        // The confirmation dialog uses the bind-device layout, and only its click callback starts
        // the deletion.
        DialogUtil dialogUtil = new DialogUtil().showDialog(context, R.layout.dialog_bind_device, message, null);
        dialogUtil.setOnClickListener(new DialogUtil.OnClickListener() {
            @Override
            public void onClick(View v) {
                delFriends();
            }
        });
    }

    public void delFriends() {
        // Both callbacks hide this progress view before showing their toast.
        progressView.show();
        NetApi.delFriend(delFriendModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                // On success the screen closes; any other state keeps it open and shows a failure
                // toast.
                if (response.State == Constant.State_0) {
                    Toast.makeText(context, R.string.app_Delete_Success, Toast.LENGTH_SHORT).show();
                    FriendsActivity.this.finish();
                } else {
                    Toast.makeText(context, R.string.app_Delete_Failure, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @OnClick({R.id.lt_main_title_left, R.id.FamilyMember_btn})
    public void onViewClicked(View v) {
        // Back finishes the screen, while the delete button asks for confirmation first instead of
        // deleting at once.
        switch (v.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.FamilyMember_btn:
                ShowPopView();
                break;
        }
    }
}
