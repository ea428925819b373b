// Stand-in for the lcrapiddeveloplibrary XFragment (no registry serves it): the base of the app's fragments.
package com.xiaochao.lcrapiddeveloplibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates the layout, binds the views, then runs init, initView, initListener and initData in that order.
 */
public abstract class XFragment extends Fragment {
    protected Activity context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        initView();
        initListener();
        initData(savedInstanceState);
        return view;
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
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
