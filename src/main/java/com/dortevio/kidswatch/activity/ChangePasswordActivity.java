/*
 * Screen where a signed-in user changes their password. init loads the login type, user ID and
 * access token from shared preferences into one request model, and initView puts a character
 * filter on the three password fields. The confirm button validates the fields and fills in the
 * old and new passwords before sending the request. Both network callbacks hide the progress view
 * and show a toast; on success the stored password is updated, stopJPush is called and the screen
 * closes.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.App;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ChangePasswordRequestModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class ChangePasswordActivity extends XActivity {
    @BindView(R.id.ChangePassword_OldPassword_Edt)
    EditText ChangePasswordOldPasswordEdt;
    @BindView(R.id.ChangePassword_NewPassword_Edt)
    EditText ChangePasswordNewPasswordEdt;
    @BindView(R.id.ChangePassword_ConfirmPassword_Edt)
    EditText ChangePasswordConfirmPasswordEdt;
    @BindView(R.id.ChangePassword_Confirm_Btn)
    Button ChangePasswordConfirmBtn;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    /**
     * Preference store read in init for the request identity and written after a successful
     * change.
     */
    private SharedPref globalVariablesp;

    private ProgressView progressView;

    /**
     * One model is reused for every attempt: identity fields are set once in init, and the
     * passwords are overwritten on each confirm that passes validation.
     */
    private ChangePasswordRequestModel changePasswordRequestModel;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);

        changePasswordRequestModel = new ChangePasswordRequestModel();
        // Missing keys fall back to 0 or an empty token, and those defaults are sent as they are.
        changePasswordRequestModel.setLoginType(globalVariablesp.getInt("LoginType", 0));
        changePasswordRequestModel.setId(globalVariablesp.getInt("UserID", 0));
        changePasswordRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.ChangePassword_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
        // One filter instance is shared by all three fields; setFilters replaces any filters the
        // layout declared for these fields.
        ChangePasswordOldPasswordEdt.setFilters(new InputFilter[]{filter});
        ChangePasswordNewPasswordEdt.setFilters(new InputFilter[]{filter});
        ChangePasswordConfirmPasswordEdt.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @OnClick({R.id.ChangePassword_Confirm_Btn, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        // Checks run in order and only the first failure shows a toast. For example, an old
        // password "abc12" (5 chars) gets the length message before the new field is looked at; an
        // empty field gets its own message before the length check.
        switch (view.getId()) {
            case R.id.ChangePassword_Confirm_Btn:
                if ("".equals(ChangePasswordOldPasswordEdt.getText().toString())) {
                    Toast.makeText(context, R.string.ChangePassword_OldPassword, Toast.LENGTH_SHORT).show();
                } else if (ChangePasswordOldPasswordEdt.getText().toString().length() < 6) {
                    Toast.makeText(context, context.getString(R.string.Registered_Password_Length), Toast.LENGTH_SHORT).show();
                } else if ("".equals(ChangePasswordNewPasswordEdt.getText().toString())) {
                    Toast.makeText(context, R.string.ChangePassword_NewPassword, Toast.LENGTH_SHORT).show();
                } else if (ChangePasswordNewPasswordEdt.getText().toString().length() < 6) {
                    Toast.makeText(context, context.getString(R.string.Registered_Password_Length), Toast.LENGTH_SHORT).show();
                } else if ("".equals(ChangePasswordConfirmPasswordEdt.getText().toString())) {
                    Toast.makeText(context, R.string.ChangePassword_ConfirmPassword_Empty, Toast.LENGTH_SHORT).show();
                } else if (ChangePasswordConfirmPasswordEdt.getText().toString().length() < 6) {
                    Toast.makeText(context, context.getString(R.string.Registered_Password_Length), Toast.LENGTH_SHORT).show();
                } else if (!ChangePasswordNewPasswordEdt.getText().toString().equals(ChangePasswordConfirmPasswordEdt.getText().toString())) {
                    Toast.makeText(context, R.string.ChangePassword_PasswordError_Tips, Toast.LENGTH_SHORT).show();
                } else {
                    changePasswordRequestModel.setOldPass(ChangePasswordOldPasswordEdt.getText().toString());
                    changePasswordRequestModel.setNewPass(ChangePasswordNewPasswordEdt.getText().toString());
                    // The progress view shown here is hidden in both callbacks.
                    progressView.show();
                    ChangePassword();
                }
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    /**
     *修改密码
     */
    private void ChangePassword() {
        // The request carries the model filled in by init and the confirm branch; its state code
        // picks the outcome in onResponse.
        NetApi.changePassword(changePasswordRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // An exception from hiding is printed and ignored, so the network-error toast
                // still appears.
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // State_0 counts as success, State_1004 shows the old-password error, and any
                // other state shows the generic failure.
                if (response.getState() == Constant.State_0) {
                    // When RemPassword is false the saved password is cleared to ""; otherwise the
                    // new password is stored trimmed, so " abcdef" is saved as "abcdef" even
                    // though validation used the untrimmed text.
                    globalVariablesp.putString("LoginPassword", globalVariablesp.getBoolean("RemPassword", false) ? ChangePasswordNewPasswordEdt.getText().toString().trim() : "");
                    App.getInstance().stopJPush();
                    finish();
                    Toast.makeText(context, R.string.PersonalInformation_Tips_ChangePasswordSuccess, Toast.LENGTH_SHORT).show();

                } else if (response.getState() == Constant.State_1004) {
                    Toast.makeText(context, R.string.PersonalInformation_OldPasswordError, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.PersonalInformation_Tips_ChangePasswordFail, Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including the success branch that has already called
                // finish.
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 禁止输入中文字符
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Every inserted character from start to end is tested, and one match rejects the
            // whole insertion: pasting "ab中" inserts nothing. Returning null keeps the input
            // unchanged.
            for (int i = start; i < end; i++) {
                if (AppKit.isChinese(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };
}
