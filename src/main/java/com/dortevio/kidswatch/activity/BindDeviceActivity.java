/*
 * Shows the watch about to be bound, with model and IMEI taken from intent extras, and picks the
 * next step from the IMEI check state passed in. In state 0 the user must enter the watch's phone
 * number, which is forwarded to CheckPwdActivity. In state 1107 the device is re-bound at once
 * through AddDeviceAndUserGroupUtil, and a dialog then leads back to NewMainActivity. States 1000
 * and 1100 only reveal the offline panel, and next does nothing for any state other than 0 and
 * 1107.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.AddDeviceAndUserGroupUtil;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.view.CircleImageView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class BindDeviceActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.headView_img)
    CircleImageView headViewImg;
    @BindView(R.id.headView_name_tv)
    TextView headViewNameTv;
    @BindView(R.id.bind_device_type_tv)
    TextView bindDeviceTypeTv;
    @BindView(R.id.bind_device_sn_tv)
    TextView bindDeviceSnTv;
    @BindView(R.id.bind_device_watchPhone_edt)
    EditText bindDeviceWatchPhoneEdt;
    @BindView(R.id.bind_device_offline_ll)
    LinearLayout bindDeviceOfflineLl;
    @BindView(R.id.bind_device_watchPhone_ll)
    LinearLayout bindDeviceWatchPhoneLl;


    /**
     * Defaults to -1 when the CheckIMEIState extra is missing.
     */
    private int checkIMEIState;
    private String checkIMEI;
    private boolean needPhone;
    private String model;
    private AddDeviceAndUserGroupUtil  addDeviceAndUserGroupUtil;
    @Override
    public void init() {
        ltMainTitle.setText(R.string.bind_device_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        checkIMEIState = intent.getIntExtra("CheckIMEIState", -1);
        checkIMEI = intent.getStringExtra("CheckIMEI");
        needPhone = intent.getBooleanExtra("NeedPhone", false);
        model = intent.getStringExtra("Model");
        addDeviceAndUserGroupUtil=new AddDeviceAndUserGroupUtil(context);
    }

    @Override
    public void initView() {

        if (checkIMEIState == Constant.State_1000 || checkIMEIState == Constant.State_1100) {//离线或者激活
            bindDeviceOfflineLl.setVisibility(View.VISIBLE);
        } else if (checkIMEIState == Constant.State_1107) {//重新绑定
            // A re-bind hides the phone input, matching next, which reads the phone number only in
            // state 0.
            bindDeviceWatchPhoneLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bindDeviceTypeTv.setText(model);
        bindDeviceSnTv.setText(checkIMEI);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @OnClick({R.id.lt_main_title_left, R.id.bind_device_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.bind_device_next_btn:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * 根据状态判断下一步
     */
    private void next() {
        if (checkIMEIState == Constant.State_0) {//需要查询码
            // Trimmed, so an input of only spaces counts as empty and shows the tip instead of
            // opening CheckPwdActivity.
            String phoneNumber = bindDeviceWatchPhoneEdt.getText().toString().trim();
            if (phoneNumber.isEmpty()) {
                Toast.makeText(context, R.string.bind_device_phone_tips, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, CheckPwdActivity.class);
                intent.putExtra("PhoneNumber", phoneNumber);
                startActivity(intent);
            }
        }else if(checkIMEIState ==Constant.State_1107){//重绑
            // The dialog is shown as soon as addDevice returns, whatever that call leads to. Its
            // empty-string argument is passed as is.
            addDeviceAndUserGroupUtil.addDevice("");
            showDialog();
        }
    }

    public  void showDialog() {
        String content = context.getResources().getString(R.string.bind_device_dialog);
        DialogUtil util = new DialogUtil().showDialog(context, R.layout.dialog_bind_device, content, null);
        util.setOnClickListener(new DialogUtil.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, NewMainActivity.class);
                // With CLEAR_TOP, an existing NewMainActivity in the task is brought forward and
                // the screens above it, this one included, are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
