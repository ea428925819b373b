/*
 * Shows the app settings screen: a title bar with a back control, rows that open other screens or
 * start an update check, and a checkbox whose state is saved under the "Backstage" key in
 * SharedPref. The base activity drives the lifecycle through init, initView, initListener and
 * initData. The checkbox listener and initData both use the SharedPref instance that init obtains,
 * so they depend on init having run first. Row clicks all arrive at the single ButterKnife-bound
 * onViewClicked, which dispatches on the clicked view's id.
 */
package com.dortevio.kidswatch.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.BDAutoUpdateUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * @desc 应用设置
 */
public class AppSettingActivity extends XActivity {
    @BindView(R.id.Photo_Rl)
    RelativeLayout PhotoRl;
    @BindView(R.id.PersonalInformation_Rl)
    RelativeLayout PersonalInformationRl;
    @BindView(R.id.VersionUpdate_Rl)
    RelativeLayout VersionUpdateRl;
    @BindView(R.id.Backstage_Rl)
    RelativeLayout BackstageRl;
    @BindView(R.id.About_Rl)
    RelativeLayout AboutRl;
    @BindView(R.id.TermsPrivacy_Rl)
    RelativeLayout TermsPrivacyRl;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.About_Img)
    ImageView AboutImg;
    @BindView(R.id.VersionUpdate_Img)
    ImageView VersionUpdateImg;
    @BindView(R.id.Backstage_Cb)
    CheckBox BackstageCb;
    @BindView(R.id.TermsPrivacy_Img)
    ImageView TermsPrivacyImg;

    /**
     * Preference store obtained once in init; the checkbox listener writes it and initData reads
     * it.
     */
    private SharedPref globalVariablesp;
    private ProgressView dialog;
    private BDAutoUpdateUtil bdAutoUpdateUtil;

    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private int NOTIFY_ID = 1;

    @Override
    public void init() {
        super.init();
        // Must be set before initListener or initData touch the checkbox, since both dereference
        // this field.
        globalVariablesp = SharedPref.getInstance(context);
        dialog = new ProgressView(context);
        bdAutoUpdateUtil=new BDAutoUpdateUtil();
    }

    @Override
    public void initView() {
        super.initView();
        // The left title control is shown so it can act as the back action handled in
        // onViewClicked.
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.AppSetting_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each toggle writes the new state to the "Backstage" key at once, with no separate save
        // step. This includes the setChecked call in initData if the listener is already attached,
        // which writes back the value just read.
        BackstageCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                globalVariablesp.putBoolean("Backstage", isChecked);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores the saved state; when the key has never been written, false is used, so a fresh
        // install starts unchecked.
        BackstageCb.setChecked(globalVariablesp.getBoolean("Backstage", false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    /**
     * One handler serves every listed id. An id listed here without a matching case, such as
     * Backstage_Rl, falls through the switch and does nothing.
     */
    @OnClick({R.id.Photo_Rl, R.id.lt_main_title_left, R.id.PersonalInformation_Rl, R.id.VersionUpdate_Rl, R.id.Backstage_Rl, R.id.About_Rl, R.id.TermsPrivacy_Rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.PersonalInformation_Rl:
                Intent intent = new Intent(context, PersonalInformationActivity.class);
                intent.putExtra("title", "AppSetting");
                startActivity(intent);
                break;
            case R.id.Photo_Rl:
                Intent intent2 = new Intent(context, PhotoListActivity.class);
                intent2.putExtra("title", "PhotoList");
                startActivity(intent2);
                break;
            case R.id.VersionUpdate_Rl:
                // Hands the whole update check to BDAutoUpdateUtil with this activity's context;
                // nothing is returned to this screen.
                bdAutoUpdateUtil.bDAutoUpdate(context);
                break;
            case R.id.About_Rl:
                // ToolsClass.startNewAcyivity opens the target screen without extras, unlike the
                // two rows above, which pass a "title" string.
                ToolsClass.startNewAcyivity(context, AboutActivity.class);
                break;
            case R.id.TermsPrivacy_Rl:
                ToolsClass.startNewAcyivity(context, TermsPrivacyActivity.class);
                break;
        }
    }
}
