/*
 * Connects SyncBookActivity's annotated fields to views found in a source view and sends clicks on
 * the back and search buttons to its onClick. The constructor does all lookups and listener setup,
 * and unbind reverses them once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class SyncBookActivity_ViewBinding<T extends SyncBookActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener from the back button.
   */
  private View view2131690590;

  /**
   * Held so unbind can detach the click listener from the search button.
   */
  private View view2131690594;

  @UiThread
  public SyncBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type. The string names the
    // field in that error.
    target.mSpLayout = Utils.findRequiredViewAsType(source, R.id.sync_book_sp_layout, "field 'mSpLayout'", LinearLayout.class);
    target.mGradeSp = Utils.findRequiredViewAsType(source, R.id.sync_book_grade_sp, "field 'mGradeSp'", Spinner.class);
    target.mPublicSp = Utils.findRequiredViewAsType(source, R.id.sync_book_public_sp, "field 'mPublicSp'", Spinner.class);
    target.mBookLv = Utils.findRequiredViewAsType(source, R.id.sync_book_lv, "field 'mBookLv'", ListView.class);
    target.mScanIv = Utils.findRequiredViewAsType(source, R.id.sfc_scan_iv, "field 'mScanIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sfc_back_iv, "method 'onClick'");
    view2131690590 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfc_search_iv, "method 'onClick'");
    view2131690594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpLayout = null;
    target.mGradeSp = null;
    target.mPublicSp = null;
    target.mBookLv = null;
    target.mScanIv = null;

    view2131690590.setOnClickListener(null);
    view2131690590 = null;
    view2131690594.setOnClickListener(null);
    view2131690594 = null;

    this.target = null;
  }
}
