/*
 * Collects a new password twice and registers the account with the user name and SMS code that
 * came in through the intent extras. The field checks run on the finish button, then the shared
 * request model is filled and sent through NetApi. On success the returned user profile and access
 * token go into shared preferences, the next screen opens in a fresh task, and push setup is
 * started. The click handler relies on the request model, progress view and preferences store
 * created in init.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.App;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.RegisterRequestModel;
import com.dortevio.kidswatch.model.RegisterReturnModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class PasswordSettingActivity extends XActivity {

  @BindView(R.id.lt_main_title_left)
  TextView ltMainTitleLeft;
  @BindView(R.id.lt_main_title)
  TextView ltMainTitle;

  @BindView(R.id.PasswordSetting_Password_Edt)
  EditText PasswordSettingPasswordEdt;
  @BindView(R.id.PasswordSetting_ConfirmPassword_Edt)
  EditText PasswordSettingConfirmPasswordEdt;

  @BindView(R.id.PasswordSetting_Finish_Btn)
  Button PasswordSettingFinishBtn;
  @BindView(R.id.PasswordSetting_Password_Hide_Img)
  ImageView PasswordSettingPasswordHideImg;
  @BindView(R.id.PasswordSetting_ConfirmPassword_Hide_Img)
  ImageView PasswordSettingConfirmPasswordHideImg;

  /**
   * Both are read from intent extras in init and copied into the request on every submit; each
   * stays null if its extra is absent.
   */
  private String UserName;
  private String SMSCode;

  /**
   * True while the field shows masked characters; each tap on its eye icon swaps the icon and
   * transformation, then flips this flag.
   */
  private boolean isPasswordHide = true;

  private boolean isConfirmPasswordHide = true;

  /**
   * Receives the user profile, token and login details after a successful registration.
   */
  private SharedPref globalVariablesp = null;

  private ProgressView progressView;

  /**
   * A single instance is reused for every submit; its fields are overwritten before each send.
   */
  private RegisterRequestModel registerRequestModel;


  @Override
  public void init() {
    super.init();
    globalVariablesp = SharedPref.getInstance(context);
    progressView = new ProgressView(context);

    registerRequestModel = new RegisterRequestModel();

    // getExtras returns null when the activity was started without extras, so the exception is
    // caught here and the field is left null.
    try {
      UserName =
          this.getIntent().getExtras().getString("UserName");
    } catch (Exception e) {
      e.printStackTrace();
    }


    try {
      SMSCode =
          this.getIntent().getExtras().getString("SMSCode");
    } catch (Exception e) {
      e.printStackTrace();
    }


  }


  @Override
  public void initView() {
    super.initView();
    ltMainTitleLeft.setVisibility(View.VISIBLE);
    ltMainTitle.setText(context.getResources().getString(R.string.PasswordSetting_Title));
    ltMainTitle.setVisibility(View.VISIBLE);

    // Attaches the character filter defined below to the first password field.
    PasswordSettingPasswordEdt.setFilters(new InputFilter[]{filter});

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

    PasswordSettingPasswordHideImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The flag still holds the old state here: if it is hidden, switch to plain text and the
        // "show" icon, otherwise mask it again.
        if (isPasswordHide) {
          PasswordSettingPasswordHideImg.setImageResource(R.drawable.password_show);
          PasswordSettingPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          PasswordSettingPasswordHideImg.setImageResource(R.drawable.password_hide);
          PasswordSettingPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        PasswordSettingPasswordEdt.setSelection(PasswordSettingPasswordEdt.getText().length());

        isPasswordHide = !isPasswordHide;

      }
    });

    PasswordSettingConfirmPasswordHideImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (isConfirmPasswordHide) {
          PasswordSettingConfirmPasswordHideImg.setImageResource(R.drawable.password_show);
          PasswordSettingConfirmPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          PasswordSettingConfirmPasswordHideImg.setImageResource(R.drawable.password_hide);
          PasswordSettingConfirmPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        PasswordSettingConfirmPasswordEdt.setSelection(PasswordSettingConfirmPasswordEdt.getText().length());

        isConfirmPasswordHide = !isConfirmPasswordHide;

      }
    });


    PasswordSettingFinishBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The checks stop at the first failure: empty password, fewer than 6 characters, empty
        // confirmation, then mismatch. For example, "abc12" fails the length check and never
        // reaches the match test.
        if (PasswordSettingPasswordEdt.getText().toString().equals("")) {
          Toast.makeText(context, context.getString(R.string.Registered_Password_Empty), Toast.LENGTH_SHORT).show();
        } else if (PasswordSettingPasswordEdt.getText().toString().length() < 6) {
          Toast.makeText(context, context.getString(R.string.Registered_Password_Length), Toast.LENGTH_SHORT).show();
        } else if (PasswordSettingConfirmPasswordEdt.getText().toString().equals("")) {
          Toast.makeText(context, context.getString(R.string.Registered_PasswordAgain_Empty), Toast.LENGTH_SHORT).show();
        } else if (!PasswordSettingPasswordEdt.getText().toString().equals(PasswordSettingConfirmPasswordEdt.getText().toString())) {
          Toast.makeText(context, context.getString(R.string.Registered_PasswordError_Tips), Toast.LENGTH_SHORT).show();
        } else {


          // The spinner is hidden again in both the failure and response callbacks of
          // registerNeedSMSCode.
          progressView.show();


          // The user name is sent as both login name and username.
          registerRequestModel.setLoginName(UserName);
          registerRequestModel.setUsername(UserName);
          registerRequestModel.setSMSCode(SMSCode);
          registerRequestModel.setPassword(PasswordSettingPasswordEdt.getText().toString());

          registerNeedSMSCode();

        }

      }
    });


  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_passwordsetting;
  }

  /**
   * Checks each inserted character in source from start to end. If any of them makes
   * AppKit.isChinese return true, returning "" drops the whole insertion. Returning null keeps the
   * input as typed. Pasting three characters with one such character among them inserts none of
   * the three.
   */
  InputFilter filter = new InputFilter() {
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

      for (int i = start; i < end; i++) {

        if (AppKit.isChinese(source.charAt(i))) {
          return "";
        }
      }
      return null;
    }
  };


  /**
   * Posts the filled request model. onFail covers transport errors, and onResponse branches on the
   * returned state.
   */
  private void registerNeedSMSCode() {

    NetApi.getRegisterNeedSMSCode(registerRequestModel, new JsonCallback<RegisterReturnModel>() {

      @Override
      public void onFail(Call call, Exception e, int id) {

        progressView.hide();
        // Logs the exception text under a fixed tag and shows a generic network error.
        Log.i("LoginActivity", "原因" + e.toString());
        Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResponse(RegisterReturnModel registerReturnModel, int id) {
        // State_0 is the success branch: it reads the returned user object and stores its fields
        // under the keys other screens read.
        if (registerReturnModel.getState() == Constant.State_0) {

          globalVariablesp.putInt("UserID", registerReturnModel.getUser().getUserId());
          globalVariablesp.putString("UserName", registerReturnModel.getUser().getUsername());
          globalVariablesp.putString("LoginName", registerReturnModel.getUser().getLoginName());
          globalVariablesp.putString("UserHeadImage", registerReturnModel.getUser().getAvatar());
          globalVariablesp.putString("UserEmail", registerReturnModel.getUser().getEmail());
          globalVariablesp.putString("TimeZone", registerReturnModel.getUser().getTimezone());
          // A new account starts with no devices and login type 0.
          globalVariablesp.putInt("DeviceCount", 0);
          globalVariablesp.putInt("LoginType", 0);
          globalVariablesp.putString("Access_Token", registerReturnModel.AccessToken);

          globalVariablesp.putString("LoginAccount", registerReturnModel.getUser().getLoginName());
          // The typed password is kept only when the RemPassword flag is already set; otherwise an
          // empty string replaces any stored one.
          globalVariablesp.putString("LoginPassword", globalVariablesp.getBoolean("RemPassword", false) ? PasswordSettingPasswordEdt.getText().toString() : "");

          final Intent intent = new Intent(context, PersonalInformationActivity.class);
          intent.putExtra("title", "Register");
          // The plain password is also handed to the next screen, along with a "Register" title
          // marker.
          intent.putExtra("Password", PasswordSettingPasswordEdt.getText().toString());

          // 下面这两句代码的意思是关闭掉其它的activity
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          // Combined with CLEAR_TASK, this starts the next screen in a new task and removes the
          // existing activities, so back does not return here.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          startActivity(intent);

          // Called only after the user ID and token are saved.
          App.getInstance().setPush();

        } else if (registerReturnModel.getState() == Constant.State_1002) {
          Toast.makeText(context, R.string.Registered_Error, Toast.LENGTH_SHORT).show();
        }
        // Hides the spinner for every response state, including success after the next activity
        // has been started.
        progressView.hide();
      }

    });

  }


}
