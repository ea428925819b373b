/*
 * Lets the user start a data sync for the watch saved in shared preferences, with a spinning
 * indicator shown while the request runs. When the network is up, a click on the start button
 * hides the button, starts the animation, sets both a static in-flight flag and the
 * "sync_watch_flag" preference, and sends the request. Both network callbacks broadcast the
 * result, clear the two flags and show a toast. The button comes back through the broadcast
 * received while the screen is resumed, or through the check in onResume. init reads the flags to
 * restore the running state when the screen is recreated.
 */
package com.dortevio.kidswatch.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.SyncDataModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.Video.Utils;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class SyncWatchDataActivity extends XActivity {
    @BindView(R.id.start_sync_btn)
    Button mStart_sync_btn;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.sync_layout)
    LinearLayout mSyncLayout;
    @BindView(R.id.sync_img)
    ImageView mSyncImg;
    @BindView(R.id.sync_content)
    TextView mSyncContent;

    public static final String Mark = "SyncWatchDataActivity";
    /**
     * Any non-null broadcast restores the button. The success extra is not read here, so success
     * and failure look the same on screen apart from the toast.
     */
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                recoverBtnStatus();
            }
        }
    };
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    /**
     * Static, so it survives the activity being destroyed and recreated within one process. It
     * starts false in a new process.
     */
    private static boolean sSyncInFlight;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // The flag is stored in shared preferences, so a sync started earlier in this process still
        // shows as running when the screen is opened again. It is cleared only by the network callbacks.
        boolean isSyncing = sSyncInFlight && globalVariablesp.getBoolean("sync_watch_flag", false);
        // Both flags must be true. In a new process the static field is false, so a preference
        // left true by a sync that never called back does not bring back the spinner.
        if (isSyncing) {
            mStart_sync_btn.setVisibility(View.GONE);
            mSyncLayout.setVisibility(View.VISIBLE);
            Animation circle_anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_reverse);
            LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速转动
            circle_anim.setInterpolator(interpolator);
            if (circle_anim != null) {
                globalVariablesp.putBoolean("sync_watch_flag", true);
                mSyncImg.startAnimation(circle_anim);
                mSyncContent.setText(getResources().getString(R.string.sync_tip));
            }
        } else {
            mStart_sync_btn.setVisibility(View.VISIBLE);
            mSyncLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        toolbar.setMainTitleLeftVisible();
        toolbar.setMainTitle(context.getResources().getString(R.string.baby_sync_watch_data));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_watch_data;
    }

    @OnClick({R.id.lt_main_title_left, R.id.start_sync_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_sync_btn:
                // Without a connection only a toast is shown: neither flag is set and no request
                // is sent.
                if (!Utils.isNetConnected(context)) {
                    Toast.makeText(context, getResources().getString(R.string.net_fail_tip), Toast.LENGTH_SHORT).show();
                } else {
                    mStart_sync_btn.setVisibility(View.GONE);
                    mSyncLayout.setVisibility(View.VISIBLE);
                    Animation circle_anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_reverse);
                    LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速转动
                    circle_anim.setInterpolator(interpolator);
                    if (circle_anim != null) {
                        globalVariablesp.putBoolean("sync_watch_flag", true);
                        mSyncImg.startAnimation(circle_anim);
                        mSyncContent.setText(getResources().getString(R.string.sync_tip));
                        // Set before the request, so an onResume that runs before a callback keeps
                        // the spinner instead of restoring the button.
                        sSyncInFlight = true;
                        syncWatchData();
                    }
                }
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is in front. A result broadcast during
        // a pause is missed, but the flag is still cleared, so the button is restored here.
        IntentFilter ifilter = new IntentFilter("com.dortevio.kidswatch.ACTION_syncwatchdata");
        registerReceiver(mSyncReceiver, ifilter);
        // Restores the button only when no request is pending; otherwise the spinner stays until
        // the broadcast arrives.
        if (!sSyncInFlight) {
            recoverBtnStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay balanced.
        unregisterReceiver(mSyncReceiver);
    }

    private void recoverBtnStatus() {
        mSyncImg.clearAnimation();
        mStart_sync_btn.setVisibility(View.VISIBLE);
        mSyncLayout.setVisibility(View.GONE);
    }

    private void syncWatchData() {
        SyncDataModel sdm = new SyncDataModel();
        // A missing device id (-1) or token (empty string) is sent as is; this method does not
        // check either value.
        sdm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sdm.Token = globalVariablesp.getString("Access_Token", "");
        // The response body is not inspected, so any StateModel that reaches onResponse counts as
        // success.
        NetApi.syncData(sdm, new JsonCallback<StateModel>(60000L) {
            @Override
            public void onResponse(StateModel response, int id) {
                Intent it = new Intent("com.dortevio.kidswatch.ACTION_syncwatchdata");
                // True marks success. The failure path sends the same action with false, which any
                // other receiver of this action can read.
                it.putExtra("sync_watch_data_url_flag", true);
                sendBroadcast(it);
                sSyncInFlight = false;
                Toast.makeText(context, getResources().getString(R.string.sync_success_tip), Toast.LENGTH_SHORT).show();
                globalVariablesp.putBoolean("sync_watch_flag", false);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                Intent it = new Intent("com.dortevio.kidswatch.ACTION_syncwatchdata");
                it.putExtra("sync_watch_data_url_flag", false);
                sendBroadcast(it);
                sSyncInFlight = false;
                Toast.makeText(context, getResources().getString(R.string.sync_fail_tip), Toast.LENGTH_SHORT).show();
                globalVariablesp.putBoolean("sync_watch_flag", false);
            }
        });
    }
}
