/*
 * Connects the Wi-Fi settings screen's views to its activity fields and clicks, and undoes that in
 * unbind. Six fields are set on target. The checkbox and the title-left view also get a listener
 * that forwards to onViewClicked, and are kept in private fields. unbind nulls all six fields,
 * removes both listeners and then clears target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class WifiSettingActivity_ViewBinding<T extends WifiSettingActivity> implements Unbinder {
  protected T target;

  private View viewWifiSettingCb;

  private View viewLtMainTitleLeft;

  @UiThread
  public WifiSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The checkbox gets an OnClickListener, not a change listener, so onViewClicked runs when it
    // is tapped but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.wifi_setting_cb, "field 'mWifiSwitchCb' and method 'onViewClicked'");
    target.mWifiSwitchCb = Utils.castView(view, R.id.wifi_setting_cb, "field 'mWifiSwitchCb'", CheckBox.class);
    viewWifiSettingCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, button and layout are assigned with no listener, so this binding does not route
    // the button's clicks anywhere.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.wifi_setting_lv, "field 'mListView'", ListView.class);
    target.mAddWifiBtn = Utils.findRequiredViewAsType(source, R.id.wifi_setting_btn, "field 'mAddWifiBtn'", Button.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.wifi_setting_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before it would call setOnClickListener on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWifiSwitchCb = null;
    target.mListView = null;
    target.mAddWifiBtn = null;
    target.mLayout = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;

    viewWifiSettingCb.setOnClickListener(null);
    viewWifiSettingCb = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
