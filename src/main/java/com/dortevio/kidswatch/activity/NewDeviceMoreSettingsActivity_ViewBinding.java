package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class NewDeviceMoreSettingsActivity_ViewBinding<T extends NewDeviceMoreSettingsActivity> implements Unbinder {
  protected T target;

  private View viewNdmsRemoteShutdownBtn;

  private View viewLtMainTitleLeft;

  @UiThread
  public NewDeviceMoreSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFunLv = Utils.findRequiredViewAsType(source, R.id.ndms_lv, "field 'mFunLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ndms_remote_shutdown_btn, "field 'mShutDownBtn' and method 'onViewClicked'");
    target.mShutDownBtn = Utils.castView(view, R.id.ndms_remote_shutdown_btn, "field 'mShutDownBtn'", Button.class);
    viewNdmsRemoteShutdownBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFunLv = null;
    target.mShutDownBtn = null;
    target.ltMainTitle = null;
    target.ltMainTitleLeft = null;

    viewNdmsRemoteShutdownBtn.setOnClickListener(null);
    viewNdmsRemoteShutdownBtn = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
