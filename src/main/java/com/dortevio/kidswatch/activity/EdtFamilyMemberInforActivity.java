/*
 * Edits a family member's nickname. initData fills the edit box from the "nickname" extra. Confirm
 * with non-empty text calls ChangeNickName, which builds a request from the "userid" extra, the
 * stored DeviceID and token, and the box text, then sends it through NetApi.changeNickName. On
 * success the new name is written to the preference store and the screen closes; otherwise the
 * screen stays open with a failure message so the user can retry.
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
import com.dortevio.kidswatch.model.ChangeNickNameRequestModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class EdtFamilyMemberInforActivity extends XActivity {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.FamilyMermberInfor_Name_Edt)
    EditText FamilyMermberInforNameEdt;
    @BindView(R.id.FamilyMermberInfor_Confirm_Btn)
    Button FamilyMermberInforConfirmBtn;
    private SharedPref globalVariablesp;
    private ChangeNickNameRequestModel changeNickNameRequestModel;
    private ProgressView progressView;
    /**
     * Preference key under which the nickname is stored after a successful change.
     */
    public static final String ChangeNickname = "changenickname";

    @Override
    public void init() {

        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);
        changeNickNameRequestModel = new ChangeNickNameRequestModel();
    }

    @Override
    public void initView() {
        super.initView();

        ltMainTitleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Requires the launching intent to carry an extras bundle; a missing nickname leaves the
        // box empty.
        FamilyMermberInforNameEdt.setText(getIntent().getExtras().getString("nickname", ""));
    }

    private void ChangeNickName() {

        // A missing userid is sent as -1, a missing DeviceID as -1, and a missing token as "".
        changeNickNameRequestModel.setUserId(getIntent().getExtras().getInt("userid", -1));
        changeNickNameRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        changeNickNameRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        // The box text is sent untrimmed.
        changeNickNameRequestModel.setNickName(FamilyMermberInforNameEdt.getText().toString());

        NetApi.changeNickName(changeNickNameRequestModel, new JsonCallback<StateModel>() {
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
                if (response.getState() == Constant.State_0) {
                    // Reads the box again, so the stored value is whatever the box holds when the
                    // reply arrives.
                    globalVariablesp.putString(ChangeNickname, FamilyMermberInforNameEdt.getText().toString());
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_Success), Toast.LENGTH_SHORT).show();
                    // Closes only on success; a failed save leaves the text in place for another
                    // try.
                    finish();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_SaveFailure), Toast.LENGTH_SHORT).show();
                }
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_family_member_infor;
    }

    @OnClick({R.id.lt_main_title_left, R.id.FamilyMermberInfor_Confirm_Btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                this.finish();
                break;
            case R.id.FamilyMermberInfor_Confirm_Btn:
                // Only an exactly empty box is blocked; a name of spaces passes.
                if ("".equals(FamilyMermberInforNameEdt.getText().toString())) {
                    Toast.makeText(context, R.string.FamilyMemberInfo_NickName_Empty, Toast.LENGTH_SHORT).show();
                    break;
                }
                ChangeNickName();
                break;
        }
    }
}
