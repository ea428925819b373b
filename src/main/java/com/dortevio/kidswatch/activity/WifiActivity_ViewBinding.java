/*
 * Wires the WiFi screen's views into a WifiActivity. The constructor finds each required view in
 * the given root and stores it in the matching field of the target, and unbind clears those same
 * fields and drops the target. Construction must come before unbind, and unbind may run only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class WifiActivity_ViewBinding<T extends WifiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WifiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or the view has
    // a different type, so removing one of these ids from the layout makes construction fail.
    target.lt_main_title_left = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'lt_main_title_left'", TextView.class);
    target.lt_main_title = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'lt_main_title'", TextView.class);
    target.lt_main_title_right = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right, "field 'lt_main_title_right'", TextView.class);
    target.wifi_name_et = Utils.findRequiredViewAsType(source, R.id.wifi_name_et, "field 'wifi_name_et'", EditText.class);
    target.wifi_password_et = Utils.findRequiredViewAsType(source, R.id.wifi_password_et, "field 'wifi_password_et'", EditText.class);
    target.wifi_search_Iv = Utils.findRequiredViewAsType(source, R.id.wifi_search_Iv, "field 'wifi_search_Iv'", ImageView.class);
    target.wifi_hide_Iv = Utils.findRequiredViewAsType(source, R.id.wifi_hide_Iv, "field 'wifi_hide_Iv'", ImageView.class);
    target.wifi_hint_ll = Utils.findRequiredViewAsType(source, R.id.wifi_hint_ll, "field 'wifi_hint_ll'", LinearLayout.class);
    target.wifiListLv = Utils.findRequiredViewAsType(source, R.id.wifi_list_lv, "field 'wifiListLv'", ListView.class);
    target.wifibg_iv = Utils.findRequiredViewAsType(source, R.id.wifibg_iv, "field 'wifibg_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lt_main_title_left = null;
    target.lt_main_title = null;
    target.lt_main_title_right = null;
    target.wifi_name_et = null;
    target.wifi_password_et = null;
    target.wifi_search_Iv = null;
    target.wifi_hide_Iv = null;
    target.wifi_hint_ll = null;
    target.wifiListLv = null;
    target.wifibg_iv = null;

    // Clearing the reference is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
