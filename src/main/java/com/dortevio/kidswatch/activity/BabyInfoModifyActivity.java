/*
 * Lets the user edit one field of the baby's details and hands the edited text back to the calling
 * screen. The caller sends a string resource id under TITLE, which both labels the toolbar and
 * chooses the input rules, and the current value under CONTENT. Confirming puts the trimmed text
 * back into the same intent under CONTENT and returns it with result code 200. The name field
 * accepts at most four characters, each of which must pass AppKit.isChinese, and only the
 * short-number field may be saved empty.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * @desc 宝贝信息修改
 */

public class BabyInfoModifyActivity extends XActivity {
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.confirm_btn)
    Button unBindBtn;
    @BindView(R.id.baby_info_modify_Edt)
    EditText babyInfoModifyEdt;

    /**
     * The launching intent, kept so modifyInfo can send it back with CONTENT replaced while TITLE
     * and any other extras stay as the caller sent them.
     */
    private Intent intent;
    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    @Override
    public void init() {
        intent = getIntent();
        String savecontent = intent.getStringExtra(CONTENT);
        int savetitle = intent.getIntExtra(TITLE,-1);
        toolbar.setMainTitle(context.getResources().getString(savetitle));
        toolbar.setMainTitleLeftVisible();
        babyInfoModifyEdt.setText(savecontent);
        if (savetitle == R.string.device_info_name) {
            babyInfoModifyEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Filters run in array order. An insertion containing any rejected character is
            // dropped whole before the length limit applies, so typing "ab" into an empty field
            // leaves it empty. Pasting five accepted characters keeps only the first four.
            babyInfoModifyEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
        } else if (savetitle == R.string.device_info_grade) {
            babyInfoModifyEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (savecontent != null) {
            // Puts the cursor after the existing text so that typing appends to it.
            babyInfoModifyEdt.setSelection(savecontent.length());
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    // Only Chinese characters are accepted for the baby's name
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int i = start; i < end; i++) {
                if (!AppKit.isChinese(source.charAt(i))) {
                    Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT)
                            .show();
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_info_modify;
    }

    @OnClick({R.id.lt_main_title_left, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.confirm_btn:
                modifyInfo();
                break;
        }
    }

    private void modifyInfo() {
        // Trimmed, so input made only of spaces counts as empty in the check below.
        String content = babyInfoModifyEdt.getText().toString().trim();
        int title = -1;
        // TITLE is read again from the launching intent rather than from a field, with -1 when it
        // is absent.
        if (getIntent() != null) {
            title = getIntent().getIntExtra(TITLE, -1);
        }
        //只有修改短号的时候可以修改为空值。
        if (title != R.string.device_info_shortnum && content.isEmpty()) {
            Toast.makeText(context, getString(R.string.device_info_empty), Toast.LENGTH_SHORT).show();
        } else {

            intent.putExtra(CONTENT, content);
            // The caller must check for result code 200, which is different from
            // Activity.RESULT_OK.
            setResult(200, intent);
            finish();
        }
    }
}
