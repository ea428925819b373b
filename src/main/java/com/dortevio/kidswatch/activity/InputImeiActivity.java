/*
 * Lets the user type a device IMEI by hand and, once it passes a local check for exactly 19
 * digits, passes the trimmed text to CheckDeviceUtil.checkDevice. A failed check shows a toast
 * with the reason and sends nothing.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.CheckDeviceUtil;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * 手动输入设备IMEI
 */
public class InputImeiActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.input_imei_edt)
    EditText inputImeiEdt;
    @BindView(R.id.input_imie_confirm_btn)
    Button inputImieConfirmBtn;
    private CheckDeviceUtil checkDeviceUtil;

    @Override
    public void init() {
        checkDeviceUtil = new CheckDeviceUtil(context);
    }

    @Override
    public void initView() {
        ltMainTitle.setText(R.string.input_imie_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_imei;
    }

    @OnClick({R.id.lt_main_title_left, R.id.input_imie_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.input_imie_confirm_btn:
                // Both checks read the untrimmed text, and any space fails the digit test, so
                // trimming below does not change text that got this far.
                if (!CheckImeisnStatusEnable()) {
                    Toast.makeText(context, getCheckImeisnStatus(), Toast.LENGTH_SHORT).show();
                    return;
                }
                checkDeviceUtil.checkDevice(inputImeiEdt.getText().toString().trim());
                break;
        }
    }

    /**
     * Returns true for an empty string because the loop never runs, so callers test emptiness
     * first; Character.isDigit accepts any Unicode decimal digit, not only 0 to 9.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests the same conditions as CheckImeisnStatusEnable and is called only after that check
     * fails, so one of its two messages is chosen; for "12345" the length 5 is not 19, so the
     * second message is returned.
     */
    private String getCheckImeisnStatus() {
        String strStatus = "";
        String strImeiSn = inputImeiEdt.getText().toString();

        if (TextUtils.isEmpty(strImeiSn)) {
            strStatus = getResources().getString(R.string.AddDevice_Tips_Empty);
        } else if (strImeiSn.length() != 19 ||
                !isNumeric(strImeiSn)) {
            strStatus = getResources().getString(R.string.AddDevice_Tips_Contain_Other_Character);
        }

        return strStatus;
    }

    private boolean CheckImeisnStatusEnable() {
        boolean flag = true;

        String strImeiSn = inputImeiEdt.getText().toString();

        if (TextUtils.isEmpty(strImeiSn)) {
            flag = false;
        } else {
            if (!isNumeric(strImeiSn)
                    || strImeiSn.length() != 19) {
                flag = false;
            }
        }
        return flag;
    }
}
