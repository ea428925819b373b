/*
 * Shows an About screen. Once the base activity has inflated activity_about and bound the views,
 * initView turns on the back arrow and the title, and initData fills the version label from the
 * installed package's versionName. Tapping the back arrow closes the screen.
 */
package com.dortevio.kidswatch.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class AboutActivity extends XActivity {
    @BindView(R.id.about_version)
    TextView about_version;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    private ProgressView progressView;
    private String Url="";

    @Override
    public void init() {
        super.init();
        progressView=new ProgressView(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.AppSetting_About));
        ltMainTitle.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label is the localized prefix followed directly by the versionName, with no
        // separator added here.
        about_version.setText(context.getString(R.string.about_version_text)+getVersionName());
    }

    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取版本号
     *
     * @return version:当前版本号
     */

    private String getVersionName() {
        // Stays null if the lookup below throws, so callers get null rather than an exception.
        String version = null;
        try {
            PackageManager packageManager = getPackageManager();
            // Flags 0 asks for no extra package details, and only versionName is read from the
            // result.
            PackageInfo packInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return version;
    }
}
