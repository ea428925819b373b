/*
 * Shows the watch firmware state handed over by the launching screen and, when an update exists
 * and the stored device status allows it, asks the server to upgrade the device. init reads shared
 * preferences and the intent's "fu_data" result; initView relies on both, so init must run first.
 * initView switches between the no-update and has-update layouts and fills the current version,
 * new version, description and size texts. The update button builds a command from stored device
 * and session values. Both the success and failure callbacks hide the progress view and finish
 * with UPDATE_RESULT_CODE and an "update_result" boolean.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.CheckNewVersionResult;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

/**
 * 固件升级页面
 */
public class FirmwareUpgradeActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;

    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.fu_current_version_tv)
    TextView mCurrent_version_tv;
    @BindView(R.id.fu_noupgrade_tv)
    TextView mEmptyTv;
    @BindView(R.id.fu_hasupgrade_layout)
    LinearLayout mUpgrade_layout;
    @BindView(R.id.fu_noupgrade_layout)
    FrameLayout mNoupgradLayout;
    @BindView(R.id.fu_newupgradeversion_tv)
    TextView mNewUpgradeVersionTv;
    @BindView(R.id.fu_newupgradecontent_tv)
    TextView mNewUpgradeContentTv;
    @BindView(R.id.fu_newupgradesize_tv)
    TextView mNewUpgradeSizeTv;
    @BindView(R.id.fu_upgradewarning_tv)
    TextView mUpgradeWarningTv;
    @BindView(R.id.fu_update_btn)
    Button mUpdateBtn;

    /**
     * Stays null when the intent carries no "fu_data"; initView then shows the no-update layout
     * and an empty current version.
     */
    private CheckNewVersionResult mCheckNewVersionResult = null;

    /**
     * Passed to setResult as the result code, not used as a request code; the caller reads the
     * "update_result" extra from the returned intent.
     */
    public static final int UPDATE_RESULT_CODE = 5000;
    private SharedPref globalVariablesp;
    private ProgressView progressView;

    @Override
    public void init() {
        super.init();
        // Holds device, user and session values read later by initView and onViewClicked.
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        if (getIntent() != null) {
            mCheckNewVersionResult = (CheckNewVersionResult) getIntent().getSerializableExtra("fu_data");
        }
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.firmware_upgrade_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        //是否有更新
        if (mCheckNewVersionResult == null || !mCheckNewVersionResult.IsNeedUpdate) {//没更新
            mNoupgradLayout.setVisibility(View.VISIBLE);
            mUpgrade_layout.setVisibility(View.GONE);
        } else {//有更新
            mNoupgradLayout.setVisibility(View.GONE);
            mUpgrade_layout.setVisibility(View.VISIBLE);
        }
        // An empty or missing version still goes through the format string, so the label is shown
        // with a blank value rather than hidden.
        String strCurrentVertion = "";
        if (mCheckNewVersionResult != null && mCheckNewVersionResult.CurrentVersion != null) {
            if (TextUtils.isEmpty(mCheckNewVersionResult.CurrentVersion.Version)) {
                strCurrentVertion = "";
            } else {
                strCurrentVertion = mCheckNewVersionResult.CurrentVersion.Version;
            }
        }
        strCurrentVertion = String.format(getResources().getString(R.string.firmware_upgrade_currentversion), strCurrentVertion);
        mCurrent_version_tv.setText(strCurrentVertion);

        // Update details are filled only in the same case that made the has-update layout visible
        // above.
        if (mCheckNewVersionResult != null && mCheckNewVersionResult.IsNeedUpdate) {
            String newVertion = "";
            String strContent = "";
            int strSize = 0;
            String strPackSize = "";
            if (mCheckNewVersionResult.NewestVersion != null) {
                if (TextUtils.isEmpty(mCheckNewVersionResult.NewestVersion.Version)) {
                    newVertion = "";
                } else {
                    newVertion = mCheckNewVersionResult.NewestVersion.Version;
                }
                if (TextUtils.isEmpty(mCheckNewVersionResult.NewestVersion.Description)) {
                    strContent = "";
                } else {
                    strContent = mCheckNewVersionResult.NewestVersion.Description;
                }
                // formatFileSize below treats this as a byte count, so 2048 is shown as about 2
                // kB; it stays 0 when NewestVersion is null.
                strSize = mCheckNewVersionResult.NewestVersion.PackageSize;
            }

            newVertion = String.format(getResources().getString(R.string.firmware_upgrade_newversion), newVertion);
            mNewUpgradeVersionTv.setText(newVertion);
            mNewUpgradeContentTv.setText(strContent);
            //大小
            String strFormatterSize = Formatter.formatFileSize(this, Long.valueOf(strSize).longValue());
            strPackSize = String.format(getResources().getString(R.string.firmware_upgrade_size), strFormatterSize);
            mNewUpgradeSizeTv.setText(strPackSize);

            // The button appears only when the stored "Status" is 1 or 2; a missing key reads as
            // -1 and shows the warning instead.
            if (globalVariablesp.getInt("Status", -1) == 1 || globalVariablesp.getInt("Status", -1) == 2) {
                mUpgradeWarningTv.setVisibility(View.GONE);
                mUpdateBtn.setVisibility(View.VISIBLE);
            } else {
                mUpgradeWarningTv.setVisibility(View.VISIBLE);
                mUpdateBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }

    @OnClick({R.id.lt_main_title_left, R.id.fu_update_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left: {
                finish();
            }
            break;
            case R.id.fu_update_btn: {
                // Stays on screen until one of the two callbacks hides it.
                progressView.show();
                SendCommandModel sendCommandModel = new SendCommandModel();
                // Missing preference keys fall back to -1 or "" and are sent as they are.
                sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                // Fixed command code string; it is not tied to UPDATE_RESULT_CODE in the code.
                sendCommandModel.CmdCode = "5000";
                // The button is visible only when mCheckNewVersionResult is non-null with
                // IsNeedUpdate set, which this dereference relies on; Params keeps its default
                // when NewestVersion is null.
                if (mCheckNewVersionResult.NewestVersion != null) {
                    sendCommandModel.Params = TextUtils.isEmpty(mCheckNewVersionResult.NewestVersion.Version)
                            ? "" : mCheckNewVersionResult.NewestVersion.Version;
                }
                NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
                    @Override
                    public void onResponse(StateModel response, int id) {
                        progressView.hide();
                        // Only a state-0 reply counts as success.
                        setActivityResult(response.getState() == Constant.State_0);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // A network failure is reported to the caller the same way as a rejected
                        // command, as false.
                        progressView.hide();
                        setActivityResult(false);
                    }
                });
            }
            break;
        }
    }

    /**
     * Reached from both callbacks, so every upgrade attempt ends this screen, whatever its
     * outcome.
     */
    private void setActivityResult(boolean flag) {
        Intent it = new Intent();
        it.putExtra("update_result", flag);
        setResult(UPDATE_RESULT_CODE, it);
        finish();
    }
}
