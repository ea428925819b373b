/*
 * Binds the main screen's views to fields of the target activity and wires nine clickable views to
 * its single onClick handler; unbind undoes both. The constructor looks up each view by id in the
 * given source view, casts it to the field's declared type and stores it on the target. Clickable
 * views are also kept in private fields here. unbind must run at most once, after the constructor,
 * on the UI thread: it nulls the target's view fields, detaches every click listener and drops the
 * target, so the views stop holding the activity.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class NewMainActivity_ViewBinding<T extends NewMainActivity> implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, and unbind uses that null
   * to detect a second call.
   */
  protected T target;

  /**
   * Each private view field keeps a clicked view so unbind can remove its listener. For nm_menu_tv
   * and the other ids bound only for a click, the target has no field, so this is the only
   * reference to them.
   */
  private View viewNmUserLl;

  private View viewNmChatTv;

  private View viewNmMessageTv;

  private View viewNmMenuTv;

  private View viewNmAddWatchTv;

  private View viewNmMapTv;

  private View viewNmWatchSettingTv;

  private View viewNmAppSettingTv;

  private View viewNmAlipayTv;

  /**
   * Must run on the UI thread, and source must hold every id listed. findRequiredView throws
   * IllegalStateException, quoting the description string, if an id is absent; castView throws if
   * the view is not of the expected class. So a layout change that removes or retypes a view fails
   * here at bind time rather than later.
   */
  @UiThread
  public NewMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nmDrawer = Utils.findRequiredViewAsType(source, R.id.nm_drawer, "field 'nmDrawer'", DrawerLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.nm_user_ll, "field 'nmUserLl' and method 'onClick'");
    target.nmUserLl = Utils.castView(view, R.id.nm_user_ll, "field 'nmUserLl'", LinearLayout.class);
    viewNmUserLl = view;
    // The listener captures the final target, which is why unbind must clear it.
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run on
    // the main thread. That flag is shared by every such listener, so two fast taps on different
    // views deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here routes to the same onClick, which must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.nmUserHeadIv = Utils.findRequiredViewAsType(source, R.id.nm_user_head_iv, "field 'nmUserHeadIv'", CircleImageView.class);
    target.nmUserNameTv = Utils.findRequiredViewAsType(source, R.id.nm_user_name_tv, "field 'nmUserNameTv'", TextView.class);
    target.nmDeviceHeadIv = Utils.findRequiredViewAsType(source, R.id.nm_device_head_iv, "field 'nmDeviceHeadIv'", CircleImageView.class);
    target.nmDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.nm_device_name_tv, "field 'nmDeviceNameTv'", TextView.class);
    target.nmDeviceGv = Utils.findRequiredViewAsType(source, R.id.nm_device_gv, "field 'nmDeviceGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.nm_chat_tv, "field 'nmChatTv' and method 'onClick'");
    target.nmChatTv = Utils.castView(view, R.id.nm_chat_tv, "field 'nmChatTv'", TextView.class);
    viewNmChatTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nm_message_tv, "field 'nmMessageTv' and method 'onClick'");
    target.nmMessageTv = Utils.castView(view, R.id.nm_message_tv, "field 'nmMessageTv'", TextView.class);
    viewNmMessageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nmFunGv = Utils.findRequiredViewAsType(source, R.id.nm_fun_gv, "field 'nmFunGv'", GridView.class);
    target.nmLeftOtherLv = Utils.findRequiredViewAsType(source, R.id.nm_left_other_lv, "field 'nmLeftOtherLv'", ListView.class);
    // Bound only for its click, so the description names the method and no field, and nothing is
    // assigned on the target.
    view = Utils.findRequiredView(source, R.id.nm_menu_tv, "method 'onClick'");
    viewNmMenuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nm_add_watch_tv, "method 'onClick'");
    viewNmAddWatchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nm_map_tv, "method 'onClick'");
    viewNmMapTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nm_watch_setting_tv, "method 'onClick'");
    viewNmWatchSettingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nm_app_setting_tv, "method 'onClick'");
    viewNmAppSettingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nm_alipay_tv, "method 'onClick'");
    viewNmAlipayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the view tree be collected even if the activity outlives
    // it.
    target.nmDrawer = null;
    target.nmUserLl = null;
    target.nmUserHeadIv = null;
    target.nmUserNameTv = null;
    target.nmDeviceHeadIv = null;
    target.nmDeviceNameTv = null;
    target.nmDeviceGv = null;
    target.nmChatTv = null;
    target.nmMessageTv = null;
    target.nmFunGv = null;
    target.nmLeftOtherLv = null;

    // Removing each listener breaks the reference from the view back to the target captured inside
    // the listener.
    viewNmUserLl.setOnClickListener(null);
    viewNmUserLl = null;
    viewNmChatTv.setOnClickListener(null);
    viewNmChatTv = null;
    viewNmMessageTv.setOnClickListener(null);
    viewNmMessageTv = null;
    viewNmMenuTv.setOnClickListener(null);
    viewNmMenuTv = null;
    viewNmAddWatchTv.setOnClickListener(null);
    viewNmAddWatchTv = null;
    viewNmMapTv.setOnClickListener(null);
    viewNmMapTv = null;
    viewNmWatchSettingTv.setOnClickListener(null);
    viewNmWatchSettingTv = null;
    viewNmAppSettingTv.setOnClickListener(null);
    viewNmAppSettingTv = null;
    viewNmAlipayTv.setOnClickListener(null);
    viewNmAlipayTv = null;

    // Cleared last, so a repeated unbind hits the null check above.
    this.target = null;
  }
}
