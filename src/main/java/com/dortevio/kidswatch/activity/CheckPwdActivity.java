/*
 * Lets the user request an SMS verification code for a phone number and then submit that code to
 * confirm binding a device. init builds the two request models from the intent's phone number and
 * the access token and device id stored in preferences. The send button requests an SMS code, and
 * the confirm button sends the typed code to the server for checking. If the server answers with
 * State_0 the device is added through the helper; any other state or a network failure shows a
 * toast.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.CheckBindDeviceCodeModel;
import com.dortevio.kidswatch.model.SendSMSCodeReturnModel;
import com.dortevio.kidswatch.model.SendSmsValidateCodeModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AddDeviceAndUserGroupUtil;
import com.dortevio.kidswatch.view.CountDownButton;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class CheckPwdActivity extends XActivity {


    @BindView(R.id.bind_device_check_pwd_edt)
    EditText bindDevicePwdEdt;
    @BindView(R.id.bind_device_check_pwd_btn)
    Button bindDeviceCheckPwdBtn;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.Send_Btn)
    CountDownButton SendBtn;
    private AddDeviceAndUserGroupUtil addDeviceAndUserGroupUtil;

    private ProgressView progressView;

    private CheckBindDeviceCodeModel checkBindDeviceCodeModel;
    private SendSmsValidateCodeModel sendSmsValidateCodeModel;

    /**
     * Read once in init for the access token and the device id; the models copy those values then,
     * so later preference changes are not seen by this screen.
     */
    private SharedPref globalVariablesp;

    @Override
    public void init() {
        ltMainTitle.setText(R.string.bind_device_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        addDeviceAndUserGroupUtil = new AddDeviceAndUserGroupUtil(context);

        // getStringExtra returns null when the "PhoneNumber" extra is absent, and that null is
        // then copied into both Phone and SimCard.
        String phoneNumber =getIntent().getStringExtra("PhoneNumber");

        sendSmsValidateCodeModel =new SendSmsValidateCodeModel();
        sendSmsValidateCodeModel.Phone=phoneNumber;
        sendSmsValidateCodeModel.Token=globalVariablesp.getString("Access_Token","");
        // Falls back to -1 when no "AddDeviceID" is stored; the check model reads the same key, so
        // both requests always carry the same device id.
        sendSmsValidateCodeModel.DeviceId=globalVariablesp.getInt("AddDeviceID", -1);
        // The same number fills both Phone and SimCard, so the SMS goes to the number passed in by
        // the caller.
        sendSmsValidateCodeModel.SimCard=phoneNumber;

        checkBindDeviceCodeModel = new CheckBindDeviceCodeModel();
        checkBindDeviceCodeModel.DeviceId = globalVariablesp.getInt("AddDeviceID", -1);
        checkBindDeviceCodeModel.Token = globalVariablesp.getString("Access_Token", "");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Pressing send greys this button; this count-down listener is the only place that
        // restores the blue background, since neither network callback touches it.
        SendBtn.setOnCountDownTimerListener(new CountDownButton.OnCountDownTimerListener() {
            @Override
            public void onCountDownTimer() {
                SendBtn.setBackgroundResource(R.drawable.rectangle_blue);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_pwd;
    }

    /**
     * lt_main_title is registered here but has no case below, so clicks on the title do nothing.
     */
    @OnClick({R.id.Send_Btn, R.id.bind_device_check_pwd_btn,R.id.lt_main_title_left,R.id.lt_main_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Send_Btn:
                //发送验证码
                SendBtn.setBackgroundResource(R.drawable.rectangle_all_gray);
                // The background is set grey before the request and is not restored here if the
                // request fails.
                sendSmsValidateCode();
                break;
            case R.id.bind_device_check_pwd_btn:
                //校验验证码
                String PWDstr = bindDevicePwdEdt.getText().toString().trim();
                // Because the text is trimmed first, input of only spaces counts as empty and no
                // request is sent.
                if (PWDstr.isEmpty()) {
                    //请输入验证码
                    Toast.makeText(context, R.string.Registered_VerificationCode_Hint,
                            Toast.LENGTH_SHORT).show();
                } else {
                    checkBindDeviceCode(PWDstr);
                }
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }
    /**
     * 发送验证码
     */
    public void sendSmsValidateCode(){
        NetApi.sendSmsValidateCode(sendSmsValidateCodeModel,new JsonCallback<SendSMSCodeReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context,R.string.app_NetworkError,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SendSMSCodeReturnModel response, int id) {

            }
        });
    }

    /**
     * 校验验证码
     */
    public void checkBindDeviceCode(String code) {
        // The code is written onto the shared model field, so each retry overwrites the previous
        // attempt and reuses the same token and device id.
        checkBindDeviceCodeModel.ValidateCode = code;
        NetApi.checkBindDeviceCode(checkBindDeviceCodeModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Only State_0 adds the device; every other state, whatever its value, shows the
                // same state-4000 message.
                if (response.State == Constant.State_0) {
                    //添加到设备信息数据表
                    addDeviceAndUserGroupUtil.addDevice("");
                } else {
                    Toast.makeText(context, R.string.app_State_4000, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
