/*
 * Lets the user change their display name. The current name comes from the launching intent and is
 * shown in a text field that accepts only Chinese characters. On confirm, the name is sent to
 * NetApi.editUserInfo together with the user ID and access token stored in SharedPref. A progress
 * view covers the request. The screen closes only when the server answers with Constant.State_0.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.EditUserInfoModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class PersonalInformationEditActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.PersonalInformationEdit_Name_Edt)
    EditText PersonalInformationEditNameEdt;
    @BindView(R.id.PersonalInformationEdit_Name_Rl)
    RelativeLayout PersonalInformationEditNameRl;
    @BindView(R.id.PersonalInformationEdit_Phone_Edt)
    EditText PersonalInformationEditPhoneEdt;
    @BindView(R.id.PersonalInformationEdit_Phone_Rl)
    RelativeLayout PersonalInformationEditPhoneRl;
    @BindView(R.id.ChangePassword_Confirm_Btn)
    Button ChangePasswordConfirmBtn;
    /**
     * Intent extra key under which the caller passes the current name; init reads it with an
     * empty-string fallback.
     */
    public static final String NAME = "PersonaNme";

    private SharedPref globalVariablesp;
    private String personaNme;
    private ProgressView progressView;
    private EditUserInfoModel editUserInfoModel;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(PersonalInformationEditActivity.this);
        editUserInfoModel = new EditUserInfoModel();
        // The launching intent must carry extras; the empty default covers only a missing NAME key
        // inside them.
        personaNme = getIntent().getExtras().getString(NAME,"");
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.AddContacPerson_Name));
        ltMainTitle.setVisibility(View.VISIBLE);
        //名称只允许输入中文
        PersonalInformationEditNameEdt.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PersonalInformationEditNameEdt.setText(personaNme);
        // Puts the cursor after the last character, so typing continues the existing name instead
        // of inserting at the start.
        PersonalInformationEditNameEdt.setSelection(PersonalInformationEditNameEdt.getText().toString().length());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information_edit;
    }

    @OnClick({R.id.lt_main_title_left, R.id.ChangePassword_Confirm_Btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.ChangePassword_Confirm_Btn:
                //判断是否为空
                String name = PersonalInformationEditNameEdt.getText().toString().trim();
                // The check uses the trimmed text, so a name made only of whitespace counts as
                // empty and shows the tip instead of sending.
                if (name.isEmpty()) {
                    Toast.makeText(context, getString(R.string.device_info_empty), Toast.LENGTH_SHORT).show();
                } else {
                    EditUserInfo();
                }
                break;
        }
    }
    /**
     * Reads "UserID" (0 when absent) and "Access_Token" (empty when absent) from SharedPref and
     * sends the field text untrimmed. The caller has already rejected a blank name.
     */
    private void EditUserInfo() {
        progressView.show();
        editUserInfoModel.setUserId(globalVariablesp.getInt("UserID", 0));
        editUserInfoModel.setToken(globalVariablesp.getString("Access_Token", ""));
        //名称
        editUserInfoModel.setUsername(PersonalInformationEditNameEdt.getText().toString());

        NetApi.editUserInfo(editUserInfoModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Only State_0 is success and closes the screen; any other state leaves the user
                // here with the entered name so they can retry.
                if (response.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_Success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_SaveFailure), Toast.LENGTH_SHORT).show();
                }
                // Runs after either toast, so the progress view is hidden whether or not the save
                // succeeded.
                progressView.hide();
            }
        });
    }
    //拒绝非中文字符的输入
    InputFilter filter = new InputFilter() {

        // The EditText calls this for each edit, with source[start, end) as the incoming text. If
        // any single character fails AppKit.isChinese, returning "" drops the whole insertion;
        // returning null keeps it unchanged. Example: pasting two Chinese characters plus one
        // digit inserts nothing and shows the tip once. A deletion has start equal to end, so the
        // loop never runs and deletions always pass.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!AppKit.isChinese(source.charAt(i))) {
                    Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            return null;
        }
    };
}
