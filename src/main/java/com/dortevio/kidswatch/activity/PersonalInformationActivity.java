/*
 * Shows and edits the signed-in user's profile: avatar, name or relation label, phone number and
 * short number. It also handles sign-out, or completion after registration. init reads the user id
 * and token from SharedPref and the launch mode from the "title" extra. Each onResume calls
 * UserInfo, whose response replaces userInfoModel, caches avatar, name and login name in
 * SharedPref, and fills the views through setView. A picked avatar, a short number from a child
 * screen or the save button writes into the shared editUserInfoModel, and EditUserInfo sends it,
 * reloading the profile on success and restoring cached values on rejection.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dortevio.kidswatch.App;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.EditUserInfoModel;
import com.dortevio.kidswatch.model.LoginModel;
import com.dortevio.kidswatch.model.LoginUserInfoModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.UserInfoModel;
import com.dortevio.kidswatch.model.UserInfoReturnModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.utils.PictureUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

/**
 * 个人信息
 */

public class PersonalInformationActivity extends XActivity {

    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.PersonalInformation_Head_ImageView)
    CircleImageView PersonalInformationHeadImageView;
    @BindView(R.id.PersonalInformation_Name_Tv)
    TextView PersonalInformationNameTv;
    @BindView(R.id.PersonalInformation_Relationship_Et)
    TextView PersonalInformationRelationshipEt;
    @BindView(R.id.PersonalInformation_PhoneNumber_Et)
    TextView PersonalInformationPhoneNumberEt;
    @BindView(R.id.PersonalInformation_PhoneNumber_Rl)
    RelativeLayout PersonalInformationPhoneNumberRl;
    @BindView(R.id.PersonalInformation_ChangePassword_Rl)
    RelativeLayout PersonalInformationChangePasswordRl;
    @BindView(R.id.PersonalInformation_SignOut_Bt)
    Button PersonalInformationSignOutBt;
    @BindView(R.id.PersonalInformation_shortnum_Et)
    TextView PersonalInformationShortnumEt;
    @BindView(R.id.PersonalInformation_shortnum_layout)
    LinearLayout PersonalInformationShortNumLayout;

    /**
     * Created anew by each ShowPopView call; the popup's own buttons dismiss it through this
     * field.
     */
    private PopupWindow popupWindow;
    private SharedPref globalVariablesp;

    private PictureUtil pictureUtil;
    /**
     * Reused for every edit request, so a value set by an earlier edit stays in it and is sent
     * again until something overwrites it.
     */
    private EditUserInfoModel editUserInfoModel;
    /**
     * ImageBase64String stays empty until an avatar is picked; after that setView prefers it over
     * the server avatar URL.
     */
    private String path, ImageBase64String = "";
    private Bitmap photo;
    private ProgressView progressView;//加载框
    private UserInfoModel userInfoModel;//用户头像，用户名称，手机号
    private LoginModel loginModel;

    private String titleType = "";//Login登录，Register注册,Contacts联系人
    private String relation_name = "";

    private boolean editHead = false;
    /**
     * Sent to ChooseRelationshipActivity as the "cra_relation" extra.
     */
    public static final String PER_RELATION = "persion_relation";
    /**
     * Request codes that let onActivityResult tell the relation picker's result from the
     * short-number editor's.
     */
    private static final int RELATION_REQUEST = 10001;
    private static final int SHORT_PHONE_REQUEST = 10002;
    public static final String RELATION = "relation";
    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);
        pictureUtil = new PictureUtil();

        userInfoModel = new UserInfoModel();
        // Stored defaults of 0 and an empty token are used as they are when nothing was saved.
        userInfoModel.UserId = globalVariablesp.getInt("UserID", 0);
        userInfoModel.Token = globalVariablesp.getString("Access_Token", "");

        editUserInfoModel = new EditUserInfoModel();
        loginModel = new LoginModel();

        // getExtras() returns null when the intent carries no extras, so every caller must put the
        // TITLE extra before starting this screen.
        titleType = getIntent().getExtras().getString(TITLE);
        relation_name = getIntent().getStringExtra(RELATION);

        // Cleared on each start; the save button sends the displayed phone number only once this
        // key holds a non-empty value again.
        globalVariablesp.putString("EdtPhoneNumber", "");
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.PersonalInformation_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
        String strType = globalVariablesp.getString("Type", "");
        // The short-number row is shown only when the stored "Type" equals "UF3"; any other or
        // missing value hides it.
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3")) {
            PersonalInformationShortNumLayout.setVisibility(View.VISIBLE);
        } else {
            PersonalInformationShortNumLayout.setVisibility(View.GONE);
        }

        // In Register mode the back arrow is hidden and the bottom button completes the flow
        // instead of signing out.
        if ("Register".equals(titleType)) {
            ltMainTitleLeft.setVisibility(View.GONE);
            PersonalInformationSignOutBt.setText(context.getResources().getString(R.string.app_Complete));
        } else {
            ltMainTitleLeft.setVisibility(View.VISIBLE);
            PersonalInformationSignOutBt.setText(context.getResources().getString(R.string.PersonalInformation_SignOut));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // PictureUtil reports the processed image here. The Base64 string becomes the avatar, and
        // LoginName is blanked so a phone number left from an earlier save is not sent again with
        // it.
        pictureUtil.setOnActivityResult(new PictureUtil.OnActivityResult() {
            @Override
            public void onActivityResult(String path, Bitmap photo, String ImageBase64String) {
                PersonalInformationActivity.this.path = path;
                PersonalInformationActivity.this.photo = photo;
                PersonalInformationActivity.this.ImageBase64String = ImageBase64String;

                editUserInfoModel.setAvatar(ImageBase64String);
                editUserInfoModel.setLoginName("");
                EditUserInfo();

                Log.i("PersonalInfromation", "setOnActivityResult,path=" + path + ",photo=" + String.valueOf(photo));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The spinner shown here is hidden by the UserInfo callbacks, which onResume triggers
        // right after.
        progressView.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo();
    }

    /**
     * 设置数据
     */
    private void setView() {
        // A locally picked image takes priority, so the new avatar shows without waiting for the
        // server URL. Otherwise Glide loads the URL and falls back to the default icon on error.
        if (!ImageBase64String.isEmpty()) {
            PersonalInformationHeadImageView.setImageBitmap(ToolsClass.getBitmap(ImageBase64String));
        } else if (!userInfoModel.Avatar.isEmpty()) {
            Glide.with(context)
                    .load(userInfoModel.Avatar)
                    .error(R.drawable.app_head_default_icon)
                    .into(PersonalInformationHeadImageView);
        }
        try {
            //有备注关系名则优先备注关系名
            if ("Contacts".equals(titleType)) {
                PersonalInformationNameTv.setText(TextUtils.isEmpty(relation_name) ?
                                userInfoModel.Username : relation_name);
                PersonalInformationRelationshipEt.setText(TextUtils.isEmpty(relation_name) ?
                                userInfoModel.Username : relation_name);
            } else {
                PersonalInformationNameTv.setText(userInfoModel.Username);//名字
                PersonalInformationRelationshipEt.setText(userInfoModel.Username);//名字
            }
            PersonalInformationPhoneNumberEt.setText(userInfoModel.LoginName);
            PersonalInformationShortnumEt.setText(userInfoModel.ShortPhoneNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改手机绑定提示框
     */
    private void ShowPopView() {
        // Builds a confirmation popup; confirming opens EdtPhoneNumberActivity, and cancelling
        // just dismisses it.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View DialogView = inflater.inflate(R.layout.popupwindow_view, null, true);

        LinearLayout Pop_General_LinearLayout = (LinearLayout) DialogView.findViewById(R.id.Pop_General_LinearLayout);//普通提示框
        TextView Pop_Title = (TextView) DialogView.findViewById(R.id.Pop_Title);//标题
        TextView Pop_Content = (TextView) DialogView.findViewById(R.id.Pop_Content);//内容
        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);//取消按钮
        TextView set = (TextView) DialogView.findViewById(R.id.set);//确定按钮

        //普通提示框
        Pop_General_LinearLayout.setVisibility(View.VISIBLE);
        Pop_Title.setVisibility(View.VISIBLE);
        Pop_Title.setText(context.getResources().getString(R.string.app_Tips));//标题
        Pop_Content.setText(context.getResources().getString(R.string.PersonalInformation_EdtPhone_Tips));//内容

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();//退出
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EdtPhoneNumberActivity.class);
                startActivity(intent);
                popupWindow.dismiss();//退出
            }
        });

        // The popup is focusable and outside-touchable and has a background drawable, so a tap
        // outside it dismisses it.
        popupWindow = new PopupWindow(DialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // setSoftInputMode replaces the mode set on the previous line, so ADJUST_RESIZE is the
        // mode that applies.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The title view only supplies a window to attach to; the popup is centred on the screen.
        popupWindow.showAtLocation(ltMainTitle, Gravity.CENTER, 0, 0);//相对位置
    }
    private void UserInfo(){
        // Id and token are read again on every call, so values saved since init are used.
        userInfoModel.UserId = globalVariablesp.getInt("UserID", 0);
        userInfoModel.Token = globalVariablesp.getString("Access_Token", "");
        //用户信息
        NetApi.userInfo(userInfoModel, new JsonCallback<UserInfoReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UserInfoReturnModel response, int id) {
                // userInfoModel is replaced only when State equals Constant.State_0; otherwise the
                // old model and views stay.
                if (response.State == Constant.State_0.intValue()) {
                    userInfoModel = response.UserInfo;
                    // These cached values are what EditUserInfo copies back into its model after a
                    // rejected save.
                    globalVariablesp.putString("UserHeadImage", userInfoModel.Avatar);
                    globalVariablesp.putString("UserName", userInfoModel.Username);
                    globalVariablesp.putString("LoginName", userInfoModel.LoginName);
                    setView();
                } else {
                    Toast.makeText(context, R.string.PersonalInformation_GetFailure, Toast.LENGTH_SHORT).show();
                }
                // The spinner is hidden on both the success and the rejection branch.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * 修改用户信息
     */
    private void EditUserInfo() {
        progressView.show();
        // Id and token are refreshed per request, like in UserInfo.
        editUserInfoModel.setUserId(globalVariablesp.getInt("UserID", 0));
        editUserInfoModel.setToken(globalVariablesp.getString("Access_Token", ""));
        NetApi.editUserInfo(editUserInfoModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0.intValue()) {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_Success), Toast.LENGTH_SHORT).show();
                    // On success the profile is reloaded; that reload's callback hides the
                    // spinner, which is why this branch does not hide it itself.
                    UserInfo();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_SaveFailure), Toast.LENGTH_SHORT).show();
                    // On rejection, avatar, name and login name are reset from the SharedPref
                    // cache so the next request does not resend the rejected values.
                    editUserInfoModel.setAvatar(globalVariablesp.getString("UserHeadImage", ""));
                    editUserInfoModel.setUsername(globalVariablesp.getString("UserName", ""));
                    editUserInfoModel.setLoginName(globalVariablesp.getString("LoginName", ""));
                    try {
                        progressView.hide();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 注册成功后，重新登录一次账号
     */
    private void loadData() {
        // Logs in with the Name and Pass that the Register branch of the bottom button puts into
        // loginModel. Whatever the response state, this callback only hides the spinner and stores
        // nothing.
        NetApi.getLoginData(loginModel, new JsonCallback<LoginUserInfoModel>(3600000L) {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(LoginUserInfoModel loginUserInfoModel, int id) {
                if (loginUserInfoModel.State == Constant.State_0.intValue()) {
                    if (loginUserInfoModel.LoginType == Constant.LoginType_User.intValue()) {

                    }
                } else if (loginUserInfoModel.State == Constant.State_1000.intValue()) {

                }
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.PersonalInformation_Head_ImageView, R.id.PersonalInformation_PhoneNumber_Rl, R.id.PersonalInformation_ChangePassword_Rl, R.id.PersonalInformation_SignOut_Bt, R.id.lt_main_title_left, R.id.PersonalInformation_shortnum_Rl, R.id.PersonalInformation_Name_Rl, R.id.lt_main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Login and Register both open NewMainActivity with isFirst true and close this
            // screen; any other mode just closes it.
            case R.id.lt_main_title_left:
                if ("Login".equals(titleType)) {
                    Intent intent = new Intent(context, NewMainActivity.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);
                    finish();
                } else if ("Register".equals(titleType)) {
                    Intent intent = new Intent(context, NewMainActivity.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.PersonalInformation_Name_Rl:
                Intent intent4 = new Intent();
                // When the stored DeviceModel equals UrlKit.DEVICE_MODEL_VALUE, the name editor
                // opens whatever titleType is; -1 is the default when nothing is stored.
                int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
                if(deviceModel == UrlKit.DEVICE_MODEL_VALUE){
                    intent4.setClass(context, PersonalInformationEditActivity.class);
                    intent4.putExtra("PersonaNme", PersonalInformationRelationshipEt.getText().toString());
                    startActivity(intent4);
                    return;
                }
                // In Contacts mode the relation picker is opened for a result, which
                // onActivityResult handles under RELATION_REQUEST.
                if("Contacts".equals(titleType)){
                    intent4.setClass(context,ChooseRelationshipActivity.class);
                    intent4.putExtra("cra_relation_content", PersonalInformationRelationshipEt.getText().toString());
                    intent4.putExtra("cra_type", ChooseRelationshipActivity.CRA_TYPE.PERSONINFOR);
                    intent4.putExtra("cra_relation", PER_RELATION);
                    startActivityForResult(intent4,RELATION_REQUEST);
                }else{
                    intent4.setClass(context, PersonalInformationEditActivity.class);
                    intent4.putExtra("PersonaNme", PersonalInformationRelationshipEt.getText().toString());
                    startActivity(intent4);
                }
                break;
            case R.id.PersonalInformation_Head_ImageView://编辑头像
                pictureUtil.setHeadImg(context);
                break;
            case R.id.PersonalInformation_PhoneNumber_Rl://修改手机号
                ShowPopView();
                break;
            case R.id.PersonalInformation_ChangePassword_Rl://修改密码
                ToolsClass.startNewAcyivity(context, ChangePasswordActivity.class);
                break;
            case R.id.PersonalInformation_shortnum_Rl://快捷号码
                Intent intent3 = new Intent(context, EdtContacPersonSaveActivity.class);
                // The title is passed as a string resource id, an int, not as text.
                intent3.putExtra("title", R.string.AddContacPerson_ShortNum);
                intent3.putExtra("content", PersonalInformationShortnumEt.getText().toString().trim());
                startActivityForResult(intent3,SHORT_PHONE_REQUEST);
                break;
            case R.id.PersonalInformation_SignOut_Bt://退出登录
                // In Register mode every character of the name must pass AppKit.isChinese. The
                // first character that fails shows a tip and aborts; an empty name passes because
                // the loop never runs.
                if ("Register".equals(titleType)) {
                    String str = PersonalInformationNameTv.getText().toString();
                    for (int i = 0; i < str.length(); i++) {
                        if (!AppKit.isChinese(str.charAt(i))) {
                            Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                if ("Register".equals(titleType)) {
                    // The account comes from SharedPref and the password from the "Password" extra
                    // this screen was started with.
                    loginModel.Name = globalVariablesp.getString("LoginAccount", "");
                    loginModel.Pass = getIntent().getStringExtra("Password");

                    // The login request runs asynchronously; the code below starts NewMainActivity
                    // and finishes without waiting for its result.
                    loadData();//登录

                    Intent intent = new Intent(context, NewMainActivity.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);
                    finish();
                } else {
                    // Outside Register mode the button signs out: it stops push, marks the login
                    // as not successful and restarts LoginActivity.
                    App.getInstance().stopJPush();

                    Intent intent2 = new Intent(context, LoginActivity.class);

                    // Writes back the value already stored, so the remember-password choice
                    // survives sign-out unchanged.
                    globalVariablesp.putBoolean("RemPassword", globalVariablesp.getBoolean("RemPassword", false));
                    globalVariablesp.putBoolean("LoginSuccess", false);

                    // NEW_TASK together with CLEAR_TASK empties the existing task, so back from
                    // the login screen cannot return here.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent2);
                }
                break;
            case R.id.lt_main_title_right://保存
                // The phone number is sent only if "EdtPhoneNumber" has become non-empty since
                // init cleared it; otherwise LoginName is sent empty.
                if (!"".equals(globalVariablesp.getString("EdtPhoneNumber", ""))) {//修改手机号
                    editUserInfoModel.setLoginName(PersonalInformationPhoneNumberEt.getText().toString());
                } else {
                    editUserInfoModel.setLoginName("");
                }
                EditUserInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that come back with RESULT_OK and a data intent are handled here.
        if (resultCode == RESULT_OK && data != null) {
            if(requestCode == RELATION_REQUEST){
                String strRelation = data.getStringExtra("contact_relation");
                if("Contacts".equals(titleType)){
                    // The picked relation changes only what is shown in Contacts mode; it is not
                    // sent to the server here.
                    relation_name = strRelation;
                    PersonalInformationNameTv.setText(TextUtils.isEmpty(relation_name) ?
                                    userInfoModel.Username : relation_name);
                    PersonalInformationRelationshipEt.setText(TextUtils.isEmpty(relation_name) ?
                                    userInfoModel.Username : relation_name);
                }

            }else if(requestCode == SHORT_PHONE_REQUEST){
                String shortNum = data.getStringExtra("content");
                editUserInfoModel.setShortPhoneNum(shortNum);
                // The new short number is sent at once through EditUserInfo, with UpdateType set
                // to 1.
                editUserInfoModel.setUpdateType(1);
                EditUserInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including those handled above, is also passed to pictureUtil so that
        // image-pick results reach it.
        pictureUtil.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void onBackPressed() {//表示按下返回键得操作
        // The same all-Chinese name check as Register completion, but in every mode: if any
        // character fails AppKit.isChinese, a tip is shown and the screen stays open.
        String str = PersonalInformationNameTv.getText().toString();
        for (int i = 0; i < str.length(); i++) {
            if (!AppKit.isChinese(str.charAt(i))) {
                Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Key of the extra that init reads into titleType.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
}
