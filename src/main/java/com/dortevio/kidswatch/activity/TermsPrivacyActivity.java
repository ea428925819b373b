/*
 * Shows a fixed terms and privacy screen: initView reveals the title bar's back button and sets
 * the title, and a click on that button closes the activity.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * The app's terms of use and privacy notice, a fixed text opened from the app settings.
 */
public class TermsPrivacyActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.home_terms_privacy);
        ltMainTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The screen loads no data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms_privacy;
    }

    /**
     * Bound to the back button alone, so every click closes the screen.
     */
    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        finish();
    }
}
