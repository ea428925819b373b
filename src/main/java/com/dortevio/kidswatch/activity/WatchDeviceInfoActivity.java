/*
 * Displays the watch information layout; it loads no data and adds nothing beyond naming that
 * layout.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * Description:手表信息
 */

public class WatchDeviceInfoActivity extends XActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
