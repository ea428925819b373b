/*
 * Lets a signed-in user change the phone number used as their login name, in two server steps.
 * Typing a number makes the SMS send button usable. Sending a code greys the button until the
 * CountDownButton's timer listener restores it, and the shared iScomplete flag stops text edits
 * from re-enabling it in the meantime. The Next button checks the inputs and asks the server to
 * verify the code. Only a State_0 reply moves on to EditUserInfo, which saves the number and
 * closes the screen, with user ID, token and user name read from SharedPref.
 */
package com.dortevio.kidswatch.activity;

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
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.CheckCodeByUserModel;
import com.dortevio.kidswatch.model.EditUserInfoModel;
import com.dortevio.kidswatch.model.SendSMSCodeModel;
import com.dortevio.kidswatch.model.SendSMSCodeReturnModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.CountDownButton;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class EdtPhoneNumberActivity extends XActivity {

    @BindView(R.id.EdtPhoneNumber_Phone_Edt)
    EditText EdtPhoneNumberPhoneEdt;
    @BindView(R.id.EdtPhoneNumber_Cancel_Img)
    ImageView EdtPhoneNumberCancelImg;
    @BindView(R.id.EdtPhoneNumber_Code_Edt)
    EditText EdtPhoneNumberCodeEdt;
    @BindView(R.id.Send_Btn)
    CountDownButton SendBtn;
    @BindView(R.id.Rem_Protocol_CheckBox)
    CheckBox RemProtocolCheckBox;
    @BindView(R.id.EdtPhoneNumber_Next_Btn)
    Button EdtPhoneNumberNextBtn;

    /**
     * Mirrors the terms checkbox and starts true, so Next passes the terms check until the user
     * unticks the box.
     */
    private boolean isRem_Protocol = true;
    /**
     * True while no code countdown is running. The send click clears it and the countdown listener
     * sets it again, and a text change may make the send button clickable only while it is true.
     */
    private boolean iScomplete = true;
    private SharedPref globalVariablesp;
    private SendSMSCodeModel sendSMSCodeModel;
    private CheckCodeByUserModel checkCodeByUserModel;
    private EditUserInfoModel editUserInfoModel;
    private ProgressView progressView;

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_phone_number;
    }

    @Override
    public void init() {
        super.init();
        // The request models are created once and reused. Each tap overwrites their fields before
        // its call, so a request always carries the latest input.
        progressView = new ProgressView(context);
        globalVariablesp = cn.droidlover.xdroidbase.cache.SharedPref.getInstance(context);
        sendSMSCodeModel = new SendSMSCodeModel();
        checkCodeByUserModel = new CheckCodeByUserModel();
        editUserInfoModel = new EditUserInfoModel();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.EdtPhoneNumber_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        super.initListener();

        // 输入框
        EdtPhoneNumberPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit re-enables sending unless a countdown is running, including clearing
                // the field with the cancel image. An empty number is caught by the send click
                // handler, not here.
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

        // The send button starts disabled, so nothing can be sent until the number field changes
        // at least once.
        SendBtn.setEnableCountDown(false);
        SendBtn.setClickable(false);

        // 发送验证码按键
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = EdtPhoneNumberPhoneEdt.getText().toString();
                if (phone.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.Registered_UserName_Empty), Toast.LENGTH_SHORT).show();
                } else {
                    // Locks the button before the request so that further edits to the number
                    // can't re-enable it. Only the countdown listener releases it.
                    iScomplete = false;
                    SendBtn.setBackgroundResource(R.drawable.rectangle_all_gray);
                    sendSMSCodeModel.setPhone(phone);
                    sendSMSCodeModel.setVildateSence(1);
                    sendSMSCode();

                }

            }
        });

        // 时间结束重置按键
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                iScomplete = true;
                SendBtn.setBackgroundResource(R.drawable.rectangle_blue);
            }
        });

        // 条款
        RemProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRem_Protocol = isChecked;
            }
        });

    }

    /**
     * Posts the phone number the send click handler stored in sendSMSCodeModel. A network failure
     * only logs and shows a toast, and iScomplete stays as the click set it.
     */
    private void sendSMSCode() {
        NetApi.getSendSMSCode(sendSMSCodeModel, new JsonCallback<SendSMSCodeReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Log.i("LoginActivity", "原因" + e.toString());
                Toast.makeText(EdtPhoneNumberActivity.this, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SendSMSCodeReturnModel sendSMSCodeReturnModel, int id) {
                // A State_0 reply does nothing here; any other state is reported as a failed send.
                if (sendSMSCodeReturnModel.getState() == Constant.State_0) {

                } else {
                    Toast.makeText(EdtPhoneNumberActivity.this, R.string.app_SendFailure, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Verifies the entered SMS code using the fields filled in by the Next click. Success chains
     * straight into EditUserInfo. Constant.State_1001, State_3701 and State_3700 each show their
     * own toast, and any other non-zero state shows none.
     */
    private void checkVaildateCodeByUser() {

        NetApi.getCheckVaildateCodeByUser(checkCodeByUserModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Log.i("LoginActivity", "原因" + e.toString());
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if (stateModel.getState() == Constant.State_0) {

                    EditUserInfo();
                } else {
                    if (stateModel.getState() == Constant.State_1001) {
                        Toast.makeText(context, R.string.Registered_UserNameExist, Toast.LENGTH_SHORT).show();
                    } else if (stateModel.getState() == Constant.State_3701) {
                        Toast.makeText(context, R.string.Registered_VerificationCodeExpired, Toast.LENGTH_SHORT).show();
                    } else if (stateModel.getState() == Constant.State_3700) {
                        Toast.makeText(context, R.string.Registered_VerificationCodeError, Toast.LENGTH_SHORT).show();
                    }
                }

                // This runs once EditUserInfo has only started its request, so the progress view
                // is hidden before the save finishes. EditUserInfo's own callbacks hide it again.
                progressView.hide();
            }
        });
    }

    /**
     * Saves the number as the new login name, using the stored UserID and Access_Token (0 and
     * empty when absent). A State_0 reply closes the activity; any other reply keeps it open with
     * a failure toast.
     */
    private void EditUserInfo() {

        editUserInfoModel.setUserId(globalVariablesp.getInt("UserID", 0));
        editUserInfoModel.setToken(globalVariablesp.getString("Access_Token", ""));
        editUserInfoModel.setLoginName(EdtPhoneNumberPhoneEdt.getText().toString());
        NetApi.editUserInfo(editUserInfoModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Wrapping the hide keeps an exception from it from stopping the error toast
                // below.
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_Success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_SaveFailure), Toast.LENGTH_SHORT).show();
                }
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The exception_handling_title case does nothing; the other three go back, clear the number,
     * or run the Next checks.
     */
    @OnClick({R.id.EdtPhoneNumber_Cancel_Img, R.id.lt_main_title_left, R.id.exception_handling_title, R.id.EdtPhoneNumber_Next_Btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.EdtPhoneNumber_Cancel_Img:
                EdtPhoneNumberPhoneEdt.setText("");
                break;
            case R.id.exception_handling_title:
                break;
            case R.id.EdtPhoneNumber_Next_Btn:
                // Next checks in order: a non-empty number, then a non-empty code, then the terms
                // box. The first failed check shows its toast and nothing is sent.
                if (EdtPhoneNumberPhoneEdt.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.Registered_UserName_Empty), Toast.LENGTH_SHORT).show();
                } else if (EdtPhoneNumberCodeEdt.getText().toString().equals("")) {
                    Toast.makeText(context, context.getString(R.string.Registered_VerificationCode_Empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isRem_Protocol)
                        Toast.makeText(context, context.getString(R.string.Registered_YesTerms), Toast.LENGTH_SHORT).show();
                    else {

                        // The new number goes in as the login name, while the current user name
                        // comes from SharedPref ("" if unset). The progress view shown here is
                        // hidden by the verification callbacks.
                        checkCodeByUserModel.setLoginName(EdtPhoneNumberPhoneEdt.getText().toString());
                        checkCodeByUserModel.setUsername(globalVariablesp.getString("UserName", ""));
                        checkCodeByUserModel.setSMSCode(EdtPhoneNumberCodeEdt.getText().toString());
                        checkCodeByUserModel.setType(1);
                        progressView.show();
                        checkVaildateCodeByUser();
                    }
                }
                break;
        }
    }
}
