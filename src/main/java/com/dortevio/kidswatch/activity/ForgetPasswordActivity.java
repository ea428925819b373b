/*
 * Runs the first step of password recovery: the user enters an account phone number, asks for an
 * SMS verification code, and then submits the number and code for the server to check. The send
 * button starts disabled and is turned on by the first edit of the number field. The iScomplete
 * flag is cleared when a send is requested and set again by the button's countdown listener, so
 * edits made in between cannot re-enable it. The Next button fills checkCodeByUserModel and calls
 * checkVaildateCodeByUser, whose success response opens ResetPasswordActivity with the entered
 * name and code as extras. Network failures and non-success states end in toasts.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.CheckCodeByUserModel;
import com.dortevio.kidswatch.model.SendSMSCodeModel;
import com.dortevio.kidswatch.model.SendSMSCodeReturnModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.CountDownButton;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class ForgetPasswordActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.ForgetPassword_Cancel_Img)
    ImageView ForgetPasswordCancelImg;
    @BindView(R.id.ForgetPassword_Usermane_Edt)
    EditText ForgetPasswordUsermaneEdt;
    @BindView(R.id.Send_Btn)
    CountDownButton SendBtn;
    @BindView(R.id.ForgetPassword_VerificationCode_Edt)
    EditText ForgetPasswordVerificationCodeEdt;
    @BindView(R.id.ForgetPassword_Next_Btn)
    Button ForgetPasswordNextBtn;

    /**
     * True while a new code may be requested; onTextChanged re-enables SendBtn only while it
     * holds, so typing during a pending send cannot reactivate the button.
     */
    private boolean iScomplete = true;
    private SharedPref globalVariablesp;
    private SendSMSCodeModel sendSMSCodeModel;
    private CheckCodeByUserModel checkCodeByUserModel;
    private ProgressView progressView;

    /**
     * Creates the helpers the listeners use; the two request models are created once here and then
     * overwritten by each button click.
     */
    @Override
    public void init() {
        super.init();

        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        sendSMSCodeModel = new SendSMSCodeModel();
        checkCodeByUserModel = new CheckCodeByUserModel();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.ForgetPassword_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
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
        ForgetPasswordCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordUsermaneEdt.setText("");
            }
        });
        ForgetPasswordUsermaneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any change to the number, including clearing it through the cancel image, turns
                // sending on when no request is pending; an empty field is still caught by the
                // click handler.
                if (iScomplete) {
                    SendBtn.setBackgroundResource(R.drawable.rectangle_blue);
                    SendBtn.setEnableCountDown(true);
                    SendBtn.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sending stays off until the user first edits the number field, because only the text
        // watcher turns it back on.
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = ForgetPasswordUsermaneEdt.getText().toString();
                // An empty number is rejected before any state changes, so iScomplete stays true
                // and the button keeps its current look.
                if (phone.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.Registered_UserName_Empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing iScomplete and greying the button before the request means an edit made
                // while it is pending, such as adding one digit, leaves the grey button unchanged
                // until the countdown listener runs.
                iScomplete = false;
                SendBtn.setBackgroundResource(R.drawable.rectangle_all_gray);
                sendSMSCodeModel.setPhone(phone);
                sendSMSCodeModel.setVildateSence(2);
                sendSMSCode();
            }
        });
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                // Re-arms sending: the button turns blue again, and the next edit of the number
                // may turn it back on.
                iScomplete = true;
                SendBtn.setBackgroundResource(R.drawable.rectangle_blue);
            }
        });
        ForgetPasswordNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty, and the number is checked first, so with both
                // blank only the user-name message appears.
                if (ForgetPasswordUsermaneEdt.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.Registered_UserName_Empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ForgetPasswordVerificationCodeEdt.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.Registered_VerificationCode_Empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same entered text fills both the login name and the user name of the check
                // request.
                checkCodeByUserModel.setLoginName(ForgetPasswordUsermaneEdt.getText().toString());
                checkCodeByUserModel.setUsername(ForgetPasswordUsermaneEdt.getText().toString());
                checkCodeByUserModel.setSMSCode(ForgetPasswordVerificationCodeEdt.getText().toString());
                checkCodeByUserModel.setType(2);
                // checkVaildateCodeByUser hides this progress view on failure and after every
                // response.
                progressView.show();
                checkVaildateCodeByUser();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendSMSCode() {
        // A network failure only logs and shows a toast; iScomplete and the grey button stay as
        // the click handler left them.
        NetApi.getSendSMSCode(sendSMSCodeModel, new JsonCallback<SendSMSCodeReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Log.i("LoginActivity", "原因" + e.toString());
                Toast.makeText(ForgetPasswordActivity.this, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SendSMSCodeReturnModel sendSMSCodeReturnModel, int id) {
                // A success state triggers no action; any other state is reported as a failed send.
                if (sendSMSCodeReturnModel.getState() == Constant.State_0) {

                } else {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.app_SendFailure, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void checkVaildateCodeByUser() {
        NetApi.getCheckVaildateCodeByUser(checkCodeByUserModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Log.i("LoginActivity", "原因" + e.toString());
                Toast.makeText(ForgetPasswordActivity.this, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // Only the success state moves on; the name and code are read from the fields
                // again at response time and passed as the extras UserName and SMSCode.
                if (stateModel.getState() == Constant.State_0) {
                    Intent intent = new Intent(context, ResetPasswordActivity.class);
                    intent.putExtra("UserName", ForgetPasswordUsermaneEdt.getText().toString());
                    intent.putExtra("SMSCode", ForgetPasswordVerificationCodeEdt.getText().toString());
                    startActivity(intent);
                } else if (stateModel.getState() == Constant.State_1001) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Registered_UserNameExist, Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_3701) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Registered_VerificationCodeExpired, Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_3700) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Registered_VerificationCodeError, Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, so a state matched by none of the checks closes the
                // progress view without showing any message.
                progressView.hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }
}
