/*
 * Sets a new password through a ChangePasswordModel. init fills the model with the user name and
 * SMS code from the launching intent. Both password fields reject Chinese characters, and the
 * finish button checks the two entries before the model is sent through NetApi. The server's state
 * code decides the outcome: 0 clears the task and opens login, 3700 means a wrong verification
 * code, and any other value means a generic failure. The progress view is shown before the request
 * and hidden in both callbacks.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ChangePasswordModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

/**
 * Sets a new password for a forgotten one, with the user name and SMS code that
 * ForgetPasswordActivity checked; on success it returns to the login screen.
 */
public class ResetPasswordActivity extends XActivity {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.ResetPassword_Password_Edt)
    EditText ResetPasswordPasswordEdt;
    @BindView(R.id.ResetPassword_ConfirmPassword_Edt)
    EditText ResetPasswordConfirmPasswordEdt;
    @BindView(R.id.ResetPassword_Finish_Btn)
    Button ResetPasswordFinishBtn;

    /**
     * This model holds the login name and SMS code from init. It gets the new password only after
     * validation passes.
     */
    private ChangePasswordModel changePasswordModel;
    private ProgressView progressView;

    //过滤掉含中文的输入
    InputFilter filter = new InputFilter() {
        // If any character in the inserted text is Chinese, the whole insertion is rejected. For
        // example, pasting "ab中" inserts nothing, while "ab1" goes through.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (AppKit.isChinese(source.charAt(i))) {
                    return "";
                }
            }
            // Returning null tells the framework to accept the source text unchanged.
            return null;
        }
    };

    @Override
    public void init() {
        super.init();
        progressView = new ProgressView(context);
        changePasswordModel = new ChangePasswordModel();
        // Either extra is null if the launching intent did not set it, and nothing here checks for
        // that.
        changePasswordModel.setLoginName(getIntent().getStringExtra("UserName"));
        changePasswordModel.setSMSCode(getIntent().getStringExtra("SMSCode"));
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.ResetPassword_Title);
        ltMainTitle.setVisibility(View.VISIBLE);
        // setFilters replaces the field's whole filter array, so any earlier filter, such as a
        // length limit from the layout, no longer applies.
        ResetPasswordPasswordEdt.setFilters(new InputFilter[]{filter});
        ResetPasswordConfirmPasswordEdt.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void initListener() {
        super.initListener();
        ltMainTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ResetPasswordFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = ResetPasswordPasswordEdt.getText().toString();
                // The checks run in this order and stop at the first failure. For example, "abc12"
                // with an empty confirm field shows the length toast, not the confirm-empty one.
                if (password.equals("")) {
                    Toast.makeText(context, R.string.Registered_Password_Empty, Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6) {
                    Toast.makeText(context, R.string.Registered_Password_Length, Toast.LENGTH_SHORT).show();
                } else if (ResetPasswordConfirmPasswordEdt.getText().toString().equals("")) {
                    Toast.makeText(context, R.string.Registered_PasswordAgain_Empty, Toast.LENGTH_SHORT).show();
                } else if (!password.equals(ResetPasswordConfirmPasswordEdt.getText().toString())) {
                    Toast.makeText(context, R.string.Registered_PasswordError_Tips, Toast.LENGTH_SHORT).show();
                } else {
                    // This runs only when both entries are equal and at least 6 characters long.
                    changePasswordModel.setNewPass(password);
                    progressView.show();
                    resetPassword();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void resetPassword() {
        NetApi.getChangePasswordNeedSMSCode(changePasswordModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // The progress view is hidden on failure as well, otherwise it would stay on
                // screen.
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                progressView.hide();
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, R.string.ResetPassword_Success, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the
                    // login screen cannot return to this screen or any earlier one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (stateModel.getState() == Constant.State_3700) {
                    // State 3700 is shown as a wrong SMS code. The screen stays open and keeps the
                    // entered passwords.
                    Toast.makeText(context, R.string.Registered_VerificationCodeError, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.ResetPassword_Failure, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }
}
