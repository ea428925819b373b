/*
 * Lets the user type an amount and pick a unit, then returns the amount to the caller as an int
 * extra. A unit other than "MB" multiplies the amount by 1024. The back control and the confirm
 * button both run the same processing and then finish, so leaving through the back control also
 * returns whatever result was set.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class CustomFlowNumActivity extends XActivity {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.cfm_et)
    EditText mEt;
    @BindView(R.id.cfm_sp)
    Spinner mSp;

    /**
     * Set by the spinner listener. It stays null until a selection callback fires.
     */
    private String mUnit;

    private String[] mUnits;

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.custom_flow_num_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);

        // The units come from a string array resource. The listener below indexes this same array
        // by spinner position.
        mUnits = getResources().getStringArray(R.array.flow_control_number_unit_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                mUnits);
        mSp.setAdapter(adapter);
        mSp.setSelection(0);

    }

    @Override
    public void initListener() {
        super.initListener();
        mSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mUnit = mUnits[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_flow_num;
    }

    @OnClick({R.id.lt_main_title_left, R.id.cfm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
            case R.id.cfm_btn:
                processCustomFlowNum();
                finish();
                break;

        }
    }

    /**
     * An empty field sets RESULT_CANCELED. A non-empty field with no unit selected yet returns
     * without calling setResult, so the result stays as it was.
     */
    private void processCustomFlowNum() {
        String text = mEt.getText().toString();
        if (TextUtils.isEmpty(text)) {
            setResult(RESULT_CANCELED);
        } else {
            if (TextUtils.isEmpty(mUnit)) {
                return;
            }
            int value = 0;
            // Input that does not parse, including numbers past int range, returns RESULT_CANCELED.
            try {
                value = Integer.parseInt(text);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                return;
            }
            // The amount is kept as it is for MB and multiplied by 1024 for any other unit. For
            // example, "5" with MB gives 5, and "5" with another unit gives 5120.
            if (!mUnit.equals("MB")) {
                value = value * 1024;
            }
            Intent it = new Intent();
            // The caller reads the converted amount under Constant.EXTRA_FLOW_NUM.
            it.putExtra(Constant.EXTRA_FLOW_NUM, value);
            setResult(RESULT_OK, it);
        }
    }
}
