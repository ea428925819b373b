/*
 * Shows one family member of the current watch group, filled from the launch-intent extras, and
 * lets the viewer call them, edit their remark, hand over the main-user role or remove them from
 * the group. Shared preferences supply the token, the device and user ids, and the IsShared and
 * Type flags that decide which rows are visible. Transfer and removal both go through one
 * confirmation popup. On confirm it sends a NetApi request and closes the screen once any server
 * response arrives. Remark edits come back either through onActivityResult or through the
 * changenickname preference, which init clears and onResume reads.
 */
package com.dortevio.kidswatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ChangeMasterUserRequestModel;
import com.dortevio.kidswatch.model.RemoveShareModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class FamilyMemberInfoActivity extends XActivity {
    @BindView(R.id.FamilyMember_CallPhone_Rl)
    RelativeLayout FamilyMemberCallPhoneRl;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.FamilyMember_Remarks_Rl)
    RelativeLayout FamilyMember_RemarksRl;
    @BindView(R.id.FamilyMember_Head_ImageView)
    CircleImageView FamilyMemberHeadImageView;
    @BindView(R.id.FamilyMember_Name_Tv)
    TextView FamilyMemberNameTv;
    @BindView(R.id.FamilyMember_Relationship_Tv)
    TextView FamilyMemberRelationshipTv;
    @BindView(R.id.FamilyMember_PhoneNumber_Tv)
    TextView FamilyMemberPhoneNumberTv;
    @BindView(R.id.FamilyMember_Remarks_Tv)
    TextView FamilyMemberRemarksTv;
    @BindView(R.id.FamilyMember_btn)
    Button FamilyMemberBtn;
    @BindView(R.id.FamilyMember_Transfer)
    TextView FamilyMemberTransfer;
    @BindView(R.id.FamilyMember_Remarks_Line)
    View FamilyMemberRemarksLine;
    /**
     * Holds the popup from the latest ShowPopView call. The network callbacks dismiss it through
     * this field, which is set before either request can start because only the popup's confirm
     * button starts them.
     */
    private PopupWindow popupWindow;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    /**
     * Both request models are created once in init and reused. Their ids are filled in right
     * before each send.
     */
    private ChangeMasterUserRequestModel changeMasterUserRequestModel;
    private RemoveShareModel removeShareModel;
    @BindView(R.id.FamilyMember_shortnum_Tv)
    TextView FamilyMemberShortnumTv;
    @BindView(R.id.FamilyMember_shortnum_layout)
    LinearLayout FamilyMemberShortNumLayout;

    /**
     * Keys for launching this screen. The code below reads extras under the same literal strings,
     * and takes the device id from preferences instead of the intent.
     */
    public static final String UserId = "userid";
    public static final String Nickname = "nickname";
    public static final String Name = "name";
    public static final String PhoneNum = "phonenum";
    public static final String Avatar = "avatar";
    public static final String ShortNum = "shortnum";
    public static final String DeviceId = "deviceid";
    public static final String UserGroupId = "usergroupid";
    /**
     * Lets onActivityResult tell the relationship-picker result apart from any other result.
     */
    private static final int REQUEST_CHOOSE_RELATION = 5100;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        changeMasterUserRequestModel = new ChangeMasterUserRequestModel();
        // ChangeMasterUser reads the token again before sending, but removeShareModel keeps only
        // the copy read here.
        changeMasterUserRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        removeShareModel = new RemoveShareModel();
        removeShareModel.Token = globalVariablesp.getString("Access_Token", "");
        // Clearing the key makes onResume ignore a nickname left from an earlier screen, so only
        // remarks changed while this screen is open are shown.
        globalVariablesp.putString("changenickname", "");
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        try {
            // getExtras() returns null when the intent carries no extras, and the catch turns that
            // into a missing title instead of a crash. The title is the member name followed by
            // the title string.
            ltMainTitle.setText(getIntent().getExtras().getString("name", "") + context.getResources().getString(R.string.FamilyMemberInfo_Title));
            ltMainTitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag defaults to true, so the transfer, remarks and remove controls appear only when
        // the stored value is explicitly false.
        if (globalVariablesp.getBoolean("IsShared", true)) {
            FamilyMemberTransfer.setVisibility(View.GONE);
            FamilyMember_RemarksRl.setVisibility(View.GONE);
            FamilyMemberRemarksLine.setVisibility(View.GONE);
            FamilyMemberBtn.setVisibility(View.GONE);
        }
        String strType = globalVariablesp.getString("Type", "");
        // Only device type UF3 shows the short-number row. An empty or any other type hides it.
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3")) {
            FamilyMemberShortNumLayout.setVisibility(View.VISIBLE);//支持短号
        } else {
            FamilyMemberShortNumLayout.setVisibility(View.GONE);//不支持短号
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            // Glide shows the default head icon when loading the avatar fails. The surrounding try
            // also covers a null extras bundle.
            Glide.with(context).load(getIntent().getExtras().getString("avatar", "")).error(R.drawable.app_head_default_icon).into(FamilyMemberHeadImageView);
            FamilyMemberNameTv.setText(getIntent().getExtras().getString("name", ""));
            // The relationship text is filled from the same name extra as the name text.
            FamilyMemberRelationshipTv.setText(getIntent().getExtras().getString("name", ""));
            FamilyMemberPhoneNumberTv.setText(getIntent().getExtras().getString("phonenum", ""));
            FamilyMemberRemarksTv.setText(getIntent().getExtras().getString("nickname", ""));
            FamilyMemberShortnumTv.setText(getIntent().getExtras().getString("shortnum", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //弹出提示框确认切换主成员(type 1)或移除组员(type 2)
    private void ShowPopView(final int type) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View DialogView = layoutInflater.inflate(R.layout.popupwindow_view, null, true);
        LinearLayout Pop_General_LinearLayout = (LinearLayout) DialogView.findViewById(R.id.Pop_General_LinearLayout);
        TextView Pop_Title = (TextView) DialogView.findViewById(R.id.Pop_Title);
        TextView Pop_Content = (TextView) DialogView.findViewById(R.id.Pop_Content);
        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);
        TextView set = (TextView) DialogView.findViewById(R.id.set);

        Pop_General_LinearLayout.setVisibility(View.VISIBLE);
        Pop_Title.setVisibility(View.VISIBLE);
        Pop_Title.setText(context.getResources().getString(R.string.app_Tips));
        // With any type other than 1 or 2, the content keeps the layout's default text and the
        // confirm button does nothing.
        if (type == 1) {
            Pop_Content.setText(context.getResources().getString(R.string.FamilyMemberInfo_Transfer_Tips));
        } else if (type == 2) {
            Pop_Content.setText(context.getResources().getString(R.string.FamilyMemberInfo_Unbundled_Tips));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    ChangeMasterUser();
                } else if (type == 2) {
                    RemoveShare();
                }
            }
        });

        // A new popup replaces the field on each call. The background drawable together with
        // outside-touchable lets a tap outside the popup dismiss it.
        popupWindow = new PopupWindow(DialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The title view serves only as the anchor for the window token, and Gravity.CENTER places
        // the popup in the middle of the screen.
        popupWindow.showAtLocation(ltMainTitle, Gravity.CENTER, 0, 0);
    }

    private void ChangeMasterUser() {
        // Missing ids fall back to -1. The new main user is the member shown here, and the current
        // user comes from preferences.
        changeMasterUserRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        changeMasterUserRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        changeMasterUserRequestModel.setNewUserId(getIntent().getExtras().getInt("userid", -1));
        changeMasterUserRequestModel.setUserId(globalVariablesp.getInt("UserID", -1));
        progressView.show();
        NetApi.changeMasterUser(changeMasterUserRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                popupWindow.dismiss();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Only state 0 sets IsShared to true, which hides the management rows the next
                // time initView reads it.
                if (response.State == Constant.State_0) {
                    globalVariablesp.putBoolean("IsShared", true);
                    Toast.makeText(context, R.string.sharelist_TransferSuccess, Toast.LENGTH_SHORT).show();
                }
                // These steps run for every response, so a non-zero state closes the screen
                // without any message.
                progressView.hide();
                popupWindow.dismiss();
                finish();
            }
        });
    }

    private void RemoveShare() {
        // The token is the one read in init. Only the group, member and device ids are refreshed
        // for each call.
        removeShareModel.UserGroupId = getIntent().getExtras().getInt("usergroupid", -1);
        removeShareModel.UserId = getIntent().getExtras().getInt("userid", -1);//账号ID
        removeShareModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        NetApi.unBindDevice(removeShareModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                popupWindow.dismiss();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0) {
                    Toast.makeText(context, R.string.FamilyMemberInfo_Unbundled_Success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_OperationFailed), Toast.LENGTH_SHORT).show();
                }
                // Whatever the state, the popup closes and the screen finishes after the toast.
                progressView.hide();
                popupWindow.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a remark stored under changenickname, whether by onActivityResult or by another
        // screen. An empty value means nothing changed since init.
        if (!globalVariablesp.getString("changenickname", "").equals("")) {
            FamilyMemberRemarksTv.setText(globalVariablesp.getString("changenickname", ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member_info;
    }

    @OnClick({R.id.FamilyMember_Transfer, R.id.FamilyMember_Remarks_Rl, R.id.FamilyMember_CallPhone_Rl, R.id.FamilyMember_btn, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.FamilyMember_Transfer:  //切换主成员
                ShowPopView(1);//弹出切换主成员操作
                break;
            case R.id.FamilyMember_Remarks_Rl:  //备注
                int nModel = globalVariablesp.getInt("DeviceModel", -1);
                // Devices whose model equals UrlKit.DEVICE_MODEL_VALUE edit the remark as free
                // text without waiting for a result. Other models pick a relationship and return
                // it through onActivityResult.
                if (nModel == UrlKit.DEVICE_MODEL_VALUE) {
                    Intent intent = new Intent(context, EdtFamilyMemberInforActivity.class);
                    intent.putExtra("nickname", FamilyMemberRemarksTv.getText().toString());
                    intent.putExtra("userid", getIntent().getExtras().getInt("userid", -1));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ChooseRelationshipActivity.class);
                    intent.putExtra("cra_type", ChooseRelationshipActivity.CRA_TYPE.FAMILY);
                    intent.putExtra("cra_relation_content", FamilyMemberRemarksTv.getText().toString());
                    intent.putExtra("userid", getIntent().getExtras().getInt("userid", -1));
                    startActivityForResult(intent, REQUEST_CHOOSE_RELATION);
                }
                break;
            case R.id.FamilyMember_CallPhone_Rl:  //电话
                // An empty or missing phone extra only shows a toast and dials nothing.
                if ("".equals(getIntent().getExtras().getString("phonenum", ""))) {
                    Toast.makeText(context, context.getResources().getString(R.string.FamilyMemberInfo_PhoneNunber_Empty), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // ACTION_CALL dials immediately and throws SecurityException when the call
                        // permission is missing. The catch keeps the screen running.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getIntent().getExtras().getString("phonenum", "")));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.FamilyMember_btn: //移除组员
                ShowPopView(2);//弹出移除组员操作
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHOOSE_RELATION && resultCode == Activity.RESULT_OK && data != null) {
            String strNickName = data.getStringExtra("contact_relation");
            // Saving the remark to changenickname as well as to the view keeps it on screen,
            // because onResume runs after this and sets the remark text from the same key.
            globalVariablesp.putString("changenickname", strNickName);
            FamilyMemberRemarksTv.setText(strNickName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
