// Stand-in for the lcrapiddeveloplibrary XActivity (no registry serves it): the base of every screen of the app.
package com.xiaochao.lcrapiddeveloplibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the layout, binds the views, then runs init, initView, initListener and initData in that order.
 * The views stay bound after the screen is destroyed, so a server reply that comes back late still
 * finds them.
 */
public abstract class XActivity extends FragmentActivity {
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        init();
        initView();
        initListener();
        initData(savedInstanceState);
    }

    public void init() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
