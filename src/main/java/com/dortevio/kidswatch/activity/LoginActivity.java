/*
 * Collects an account and password, sends them to the login service and, on success, stores the
 * returned profile and access token in shared preferences before opening either profile setup or
 * the main screen. The remember-password check box decides whether the password is saved and
 * whether it is filled in again on the next visit. initData restores the saved account, and the
 * password too when "RemPassword" is true. The login button checks both fields, writes the account
 * and the chosen password to preferences, then calls loadData. The right title text opens
 * registration and a text link opens password recovery.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.App;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.LoginModel;
import com.dortevio.kidswatch.model.LoginUserInfoModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

/**
 * 描   述：登录页面
 */

public class LoginActivity extends XActivity {
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.Login_Usermane_Img)
    ImageView LoginUsermaneImg;
    @BindView(R.id.Login_Cancel_Img)
    ImageView LoginCancelImg;
    @BindView(R.id.Login_Usermane_Edt)
    EditText LoginUsermaneEdt;
    @BindView(R.id.Login_Password_Img)
    ImageView LoginPasswordImg;
    @BindView(R.id.Login_Hide_Img)
    ImageView LoginHideImg;
    @BindView(R.id.Login_Password_Edt)
    EditText LoginPasswordEdt;
    @BindView(R.id.Rem_Passwor_CheckBox)
    CheckBox RemPassworCheckBox;
    @BindView(R.id.ForgetPassword_Tex)
    TextView ForgetPasswordTex;
    @BindView(R.id.Login_Login_Btn)
    Button LoginLoginBtn;
    private SharedPref globalVariablesp;
    private PopupWindow popupWindow;
    private LoginModel loginModel;
    private ProgressView progressView;
    //过滤掉含中文的输入
    InputFilter filter = new InputFilter() {
        // Returning "" drops the whole inserted chunk when any character from start to end is
        // Chinese according to AppKit.isChinese, and returning null keeps the input as typed, so
        // pasting "ab中" inserts nothing; only the password field uses this filter.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (AppKit.isChinese(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };
    //是否显示密码
    private boolean isHide = true;
    //记住密码
    private boolean isRemPassword = false;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        loginModel = new LoginModel();
        progressView = new ProgressView(this);


    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(context.getResources().getString(R.string.Login_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRight.setText(context.getResources().getString(R.string.Login_registered));
        ltMainTitleRight.setTextColor(context.getResources().getColor(R.color.color_orange_shallow));
        ltMainTitleRight.setVisibility(View.VISIBLE);

        //添加输入限制
        LoginPasswordEdt.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void initListener() {
        super.initListener();
        ltMainTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RegisteredActivity.class);
                startActivity(intent);
            }
        });

        ForgetPasswordTex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
        //清除账号
        LoginCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginUsermaneEdt.setText("");
            }
        });

        //显示密码
        LoginHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isHide is true while the password is masked, so the first tap shows plain text
                // and the flag is flipped after each switch.
                if (isHide) {
                    LoginHideImg.setImageResource(R.drawable.password_show);
                    //选择状态 显示明文
                    LoginPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    LoginHideImg.setImageResource(R.drawable.password_hide);
                    //默认状态显示密码
                    LoginPasswordEdt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // Moves the cursor to the end of the text after the transformation change so
                // typing continues after the last character.
                LoginPasswordEdt.setSelection(LoginPasswordEdt.getText().length());
                isHide = !isHide;
            }
        });

        RemPassworCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is read twice: to choose which password to save before the request, and
                // to store "RemPassword" after a successful login.
                isRemPassword = isChecked;
            }
        });

        LoginLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is checked before the password, so only the first empty field is
                // reported.
                if (LoginUsermaneEdt.getText().toString().equals("")) {
                    Toast.makeText(context, R.string.Login_Account_Empty, Toast.LENGTH_SHORT).show();
                } else if (LoginPasswordEdt.getText().toString().equals("")) {
                    Toast.makeText(context, R.string.Login_Password_Empty, Toast.LENGTH_SHORT).show();
                } else {
                    loginModel.Name = LoginUsermaneEdt.getText().toString();
                    loginModel.Pass = LoginPasswordEdt.getText().toString();
                    // Written before the request runs, so the account, and an empty password when
                    // remember is off, are saved even if the login then fails.
                    globalVariablesp.putString("LoginAccount", LoginUsermaneEdt.getText().toString());
                    globalVariablesp.putString("LoginPassword", isRemPassword ? LoginPasswordEdt.getText().toString() : "");
                    loadData();
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both the check box state and the choice between filling both fields or only the account
        // come from "RemPassword", which loadData writes only after a successful user login.
        RemPassworCheckBox.setChecked(globalVariablesp.getBoolean("RemPassword", false));
        if (globalVariablesp.getBoolean("RemPassword", false)) {
            LoadLoginInformation();
        } else {
            LoginUsermaneEdt.setText(globalVariablesp.getString("LoginAccount", ""));
            LoginUsermaneEdt.setSelection(LoginUsermaneEdt.getText().length());
            // When remember is off the password field starts empty and the cursor is placed after
            // the restored account.
            LoginPasswordEdt.setText("");

        }
    }

    public void LoadLoginInformation() {
        LoginUsermaneEdt.setText(globalVariablesp.getString("LoginAccount", ""));
        LoginPasswordEdt.setText(globalVariablesp.getString("LoginPassword", ""));
    }

    /**
     * Builds a centered popup from popupwindow_view with its first-login section shown and a close
     * image that dismisses it; the empty BitmapDrawable background, together with outside touches
     * enabled, lets a tap outside the popup close it.
     */
    private void showPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = layoutInflater.inflate(R.layout.popupwindow_view, null, true);
        LinearLayout Pop_FirstLogin_RelativeLayout = (LinearLayout) popupWindowView.findViewById(R.id.Pop_FirstLogin_RelativeLayout);
        ImageView Pop_Close = (ImageView) popupWindowView.findViewById(R.id.Pop_Close);
        Pop_FirstLogin_RelativeLayout.setVisibility(View.VISIBLE);
        Pop_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(ltMainTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the progress view and posts loginModel, whose Name and Pass the login button sets just
     * before calling this.
     */
    private void loadData() {
        progressView.show();
        NetApi.getLoginData(loginModel, new JsonCallback<LoginUserInfoModel>(3600 * 1000L) {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // An exception from hiding is only printed, so the network error toast still
                // appears.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(LoginUserInfoModel loginUserInfoModel, int id) {
                // State_0 finishes this screen for any login type, but profile data, the token and
                // the "LoginSuccess" flag are stored and the next screen opened only for
                // LoginType_User.
                if (loginUserInfoModel.State == Constant.State_0) {//登录成功
                    if (loginUserInfoModel.LoginType == Constant.LoginType_User) {//用户
                        // A null Item skips only the profile fields; the login type, token and
                        // flags below are still stored.
                        if (loginUserInfoModel.Item != null) {
                            globalVariablesp.putInt("UserID", loginUserInfoModel.Item.UserId);
                            globalVariablesp.putString("UserName", loginUserInfoModel.Item.Username);
                            globalVariablesp.putString("LoginName", loginUserInfoModel.Item.LoginName);
                            globalVariablesp.putString("UserHeadImage", loginUserInfoModel.Item.Avatar);
                            globalVariablesp.putString("AppDownloadURL", loginUserInfoModel.Item.CodeUrl);
                            globalVariablesp.putString("UserEmail", loginUserInfoModel.Item.Email);
                            globalVariablesp.putString("TimeZone", loginUserInfoModel.Item.Timezone);
                            globalVariablesp.putInt("DeviceCount", loginUserInfoModel.Item.DeviceCount);
                        }
                        globalVariablesp.putInt("LoginType", loginUserInfoModel.LoginType);
                        globalVariablesp.putString("Access_Token", loginUserInfoModel.AccessToken);
                        globalVariablesp.putBoolean("LoginSuccess", true);
                        globalVariablesp.putBoolean("RemPassword", isRemPassword);
                        // First-time users go to PersonalInformationActivity with title "Login";
                        // others go to NewMainActivity with isFirst and mark both set to true.
                        if (loginUserInfoModel.IsFirstLogin) {//首次登录，先完善个人信息
                            Intent intent = new Intent(context, PersonalInformationActivity.class);
                            intent.putExtra("title", "Login");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, NewMainActivity.class);
                            intent.putExtra("isFirst", true);
                            intent.putExtra("mark", true);
                            startActivity(intent);
                        }
                        // Push setup runs after the token and user id are stored, on both
                        // navigation paths.
                        App.getInstance().setPush();
                    }
                    finish();
                } else if (loginUserInfoModel.State == Constant.State_1000) {//账号不存在
                    Toast.makeText(context, context.getResources().getString(R.string.Login_AccountDoesNotExist), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.Login_Failure), Toast.LENGTH_SHORT).show();
                }
                // Runs in every response branch, after any navigation and finish.
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

}
