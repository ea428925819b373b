/*
 * Edits a single text value and returns it to the caller. The caller passes a string resource id
 * under TITLE and the starting text under CONTENT. Confirm trims the text, puts it back under
 * CONTENT, sets RESULT_OK and finishes. The title id also picks the rules: the name title gets
 * plain text input with a character filter, and only the short-number title may return empty text.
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
import com.dortevio.kidswatch.model.ContactModel;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class EdtContacPersonSaveActivity extends XActivity {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.info_modify_Edt)
    EditText infoModifyEdt;
    @BindView(R.id.confirm_btn)
    Button unBindBtn;

    private ProgressView progressView;
    private ContactModel contactModel;
    private Intent intent;

    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    /**
     * Checks each inserted character with AppKit.isChinese. The first one that fails shows a tip
     * and returns "", which drops the whole insertion, so a paste of "ab" with one failing
     * character inserts nothing. Returning null keeps the input as typed.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = "";
            for (int i = start; i < end; i++) {
                if (!AppKit.isChinese(source.charAt(i))) {
                    Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT).show();
                    return speChat;
                }
            }
            return null;
        }
    };

    @Override
    public void init() {
        progressView = new ProgressView(context);
        contactModel = new ContactModel();
        intent = getIntent();
        String content = intent.getStringExtra(CONTENT);
        // The title must be a string resource id, because it is passed straight to getString.
        int resId = intent.getIntExtra(TITLE, -1);
        toolbar.setMainTitle(context.getResources().getString(resId));
        toolbar.setMainTitleLeftVisible();
        infoModifyEdt.setText(content);
        // The filter is installed only for the name title; phone and short-number edits take any
        // input the layout allows.
        if (resId == R.string.AddContacPerson_Name) {
            infoModifyEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            infoModifyEdt.setFilters(new InputFilter[]{filter});
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_contac_person_save;
    }

    @OnClick({R.id.lt_main_title_left, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                this.finish();
                break;
            case R.id.confirm_btn:
                modifyInfo();
                break;
        }
    }

    private void modifyInfo() {
        String content = infoModifyEdt.getText().toString().trim();
        int titleId = -1;
        if (getIntent() != null) {
            titleId = getIntent().getIntExtra(TITLE, -1);
        }
        // The short number may be cleared to empty; every other field needs non-empty trimmed
        // text.
        if (titleId != R.string.AddContacPerson_ShortNum) {
            if (content.isEmpty()) {
                Toast.makeText(context, getString(R.string.device_info_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reuses the launching intent as the result, so it also carries TITLE, and CONTENT is
        // overwritten with the trimmed text.
        intent.putExtra(CONTENT, content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
