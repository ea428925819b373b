/*
 * First step of account registration. Typing a user name enables the countdown send button, which
 * requests an SMS code for registration scene 1. The Next button checks that the name and code are
 * filled in and the agreement box is ticked, then asks the server to check the code. On success it
 * opens PasswordSettingActivity with the name and code. The iScomplete flag is shared by the text
 * watcher, the send click and the countdown callback, so the send button only turns blue again
 * once a countdown has finished.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * Views are injected by RegisteredActivity_ViewBinding, so the bound fields are null until binding
 * has run and again after unbind.
 */
public class RegisteredActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.Registered_Cancel_Img)
    ImageView RegisteredCancelImg;
    @BindView(R.id.Registered_Usermane_Edt)
    EditText RegisteredUsermaneEdt;
    @BindView(R.id.Send_Btn)
    CountDownButton SendBtn;
    @BindView(R.id.Registered_Code_Edt)
    EditText RegisteredCodeEdt;
    @BindView(R.id.Rem_Protocol_CheckBox)
    CheckBox Rem_Protocol_CheckBox;
    @BindView(R.id.Registered_Next_Btn)
    Button RegisteredNextBtn;//下一步
    private SharedPref globalVariablesp;
    /**
     * One instance is reused for every send; each click overwrites the phone and scene before the
     * request is made.
     */
    private SendSMSCodeModel sendSMSCodeModel;//发送短信验证码
    /**
     * Reused for every Next click; its fields are overwritten from the current inputs just before
     * each check request.
     */
    private CheckCodeByUserModel checkCodeByUserModel;//验证注册用户
    private ProgressView progressView;
    /**
     * Starts true and changes only through the checkbox listener, so Next treats the agreement as
     * accepted until the box is unchecked.
     */
    private boolean isRem_Protocol = true;
    /**
     * True while no countdown is running. The send click sets it to false and the countdown
     * callback sets it back, so typing during a countdown cannot make the send button blue and
     * clickable again.
     */
    private boolean iScomplete = true;

    /**
     * Creates the progress dialog, preferences and both request models; the click listeners below
     * write into these models, so they must exist before any click.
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
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.Registered_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Wires every control; the send button is disabled here and stays disabled until the user
     * first edits the name field.
     */
    @Override
    public void initListener() {
        super.initListener();
        ltMainTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RegisteredCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisteredUsermaneEdt.setText("");
            }
        });
        RegisteredUsermaneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit, including deleting the whole name, re-enables sending while no
                // countdown is active; the send click still rejects an empty name.
                if (iScomplete) {
                    SendBtn.setBackgroundResource(R.drawable.rectangle_blue);//蓝色背景
                    SendBtn.setEnableCountDown(true);
                    SendBtn.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Countdown and clicks are off at start, so a code cannot be requested before something
        // has been typed.
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time so the code is sent to whatever the field holds now, not what
                // it held when the button was enabled.
                String UserName = RegisteredUsermaneEdt.getText().toString();
                if (UserName.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.Registered_UserName_Empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared before the request is made, so edits made while it is in flight do not
                // re-enable the button.
                iScomplete = false;
                SendBtn.setBackgroundResource(R.drawable.rectangle_all_gray);//灰色背景
                sendSMSCodeModel.setPhone(UserName);
                sendSMSCodeModel.setVildateSence(1);//发送编码应用场景 1：注册账号发送短信，需要检测用户是否已经存在平台
                sendSMSCode();
            }
        });
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                iScomplete = true;
                SendBtn.setBackgroundResource(R.drawable.rectangle_blue);//蓝色背景
            }
        });
        Rem_Protocol_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isRem_Protocol = isChecked;
            }
        });
        RegisteredNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order (name, then code, then agreement) and only the first
                // failing one shows a toast.
                if (RegisteredUsermaneEdt.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.Registered_UserName_Empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (RegisteredCodeEdt.getText().toString().equals("")) {
                        Toast.makeText(context, context.getString(R.string.Registered_VerificationCode_Empty), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!isRem_Protocol) {
                            Toast.makeText(context, context.getString(R.string.Registered_YesTerms), Toast.LENGTH_SHORT).show();
                        } else {
                            // The same field text is used as both login name and user name; type 1
                            // pairs with scene 1 used when the code was sent.
                            checkCodeByUserModel.setLoginName(RegisteredUsermaneEdt.getText().toString());
                            checkCodeByUserModel.setUsername(RegisteredUsermaneEdt.getText().toString());
                            checkCodeByUserModel.setSMSCode(RegisteredCodeEdt.getText().toString());
                            checkCodeByUserModel.setType(1);
                            // Shown before the request; each callback of checkVaildateCodeByUser
                            // hides it again.
                            progressView.show();
                            checkVaildateCodeByUser();
                        }
                    }
                }
            }
        });
    }

    /**
     * 接口
     * 发送短信验证码
     */
    private void sendSMSCode() {
        // Success shows nothing, because the countdown already gives the user feedback; a non-zero
        // state or a network failure shows a toast.
        NetApi.getSendSMSCode(sendSMSCodeModel, new JsonCallback<SendSMSCodeReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Log.i("LoginActivity", "原因" + e.toString());
                Toast.makeText(RegisteredActivity.this, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SendSMSCodeReturnModel sendSMSCodeReturnModel, int id) {
                // State 0 counts as sent, so nothing is shown.
                if (sendSMSCodeReturnModel.getState() == Constant.State_0) {

                } else {
                    Toast.makeText(RegisteredActivity.this, R.string.app_SendFailure, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 接口
     * 验证注册用户
     */
    private void checkVaildateCodeByUser() {
        // Sends the filled checkCodeByUserModel. Only state 0 moves on to the next screen; the
        // other listed states each show their own toast.
        NetApi.getCheckVaildateCodeByUser(checkCodeByUserModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Log.i("LoginActivity", "原因" + e.toString());
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // A state not handled in this chain shows no message, but the progress dialog is
                // still hidden below.
                if (stateModel.getState() == Constant.State_0) {
                    //验证成功
                    Intent intent = new Intent(context, PasswordSettingActivity.class);
                    // The name and code are read again from the fields at response time and passed
                    // under the keys "UserName" and "SMSCode".
                    intent.putExtra("UserName", RegisteredUsermaneEdt.getText().toString());
                    intent.putExtra("SMSCode", RegisteredCodeEdt.getText().toString());
                    startActivity(intent);
                } else if (stateModel.getState() == Constant.State_1001) {
                    //用户已存在
                    Toast.makeText(context, R.string.Registered_UserNameExist, Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_3701) {
                    //验证码过期
                    Toast.makeText(context, R.string.Registered_VerificationCodeExpired, Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_3700) {
                    //验证码错误
                    Toast.makeText(context, R.string.Registered_VerificationCodeError, Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, so the dialog closes for every state, handled or not.
                progressView.hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered;
    }
}
