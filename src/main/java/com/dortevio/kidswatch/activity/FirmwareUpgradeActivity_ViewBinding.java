/*
 * Binds each view field of the upgrade activity to its layout view by id and routes clicks on the
 * back title and the update button to onViewClicked. The constructor must run after the layout is
 * inflated, because each required lookup throws when its id is absent. unbind reverses the work,
 * nulling the fields and listeners, and may be called only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class FirmwareUpgradeActivity_ViewBinding<T extends FirmwareUpgradeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ltMainTitleLeftView;

  /**
   * Kept only so unbind can remove the click listener from the update button.
   */
  private View updateBtnView;

  @UiThread
  public FirmwareUpgradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain view first because it serves both as a field and as a click source; the
    // text names both for the error message.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    ltMainTitleLeftView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.mCurrent_version_tv = Utils.findRequiredViewAsType(source, R.id.fu_current_version_tv, "field 'mCurrent_version_tv'", TextView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.fu_noupgrade_tv, "field 'mEmptyTv'", TextView.class);
    target.mUpgrade_layout = Utils.findRequiredViewAsType(source, R.id.fu_hasupgrade_layout, "field 'mUpgrade_layout'", LinearLayout.class);
    target.mNoupgradLayout = Utils.findRequiredViewAsType(source, R.id.fu_noupgrade_layout, "field 'mNoupgradLayout'", FrameLayout.class);
    target.mNewUpgradeVersionTv = Utils.findRequiredViewAsType(source, R.id.fu_newupgradeversion_tv, "field 'mNewUpgradeVersionTv'", TextView.class);
    target.mNewUpgradeContentTv = Utils.findRequiredViewAsType(source, R.id.fu_newupgradecontent_tv, "field 'mNewUpgradeContentTv'", TextView.class);
    target.mNewUpgradeSizeTv = Utils.findRequiredViewAsType(source, R.id.fu_newupgradesize_tv, "field 'mNewUpgradeSizeTv'", TextView.class);
    target.mUpgradeWarningTv = Utils.findRequiredViewAsType(source, R.id.fu_upgradewarning_tv, "field 'mUpgradeWarningTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fu_update_btn, "field 'mUpdateBtn' and method 'onViewClicked'");
    target.mUpdateBtn = Utils.castView(view, R.id.fu_update_btn, "field 'mUpdateBtn'", Button.class);
    updateBtnView = view;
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
    // target is cleared at the end of this method, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.mCurrent_version_tv = null;
    target.mEmptyTv = null;
    target.mUpgrade_layout = null;
    target.mNoupgradLayout = null;
    target.mNewUpgradeVersionTv = null;
    target.mNewUpgradeContentTv = null;
    target.mNewUpgradeSizeTv = null;
    target.mUpgradeWarningTv = null;
    target.mUpdateBtn = null;

    // Removing the listeners drops their captured reference to the activity.
    ltMainTitleLeftView.setOnClickListener(null);
    ltMainTitleLeftView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;

    this.target = null;
  }
}
