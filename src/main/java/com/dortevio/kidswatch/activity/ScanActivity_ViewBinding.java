/*
 * Connects ScanActivity's title bar and camera preview surface to its fields. Taps on the
 * title-bar left view and on the manual-entry button go to target.onClick, which switches on view
 * id to either finish the screen or open InputImeiActivity. T also accepts ScanActivity's
 * subclasses. unbind detaches both listeners and sets target to null last, so a repeated call
 * throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewScanInputImeiBtn;

  @UiThread
  public ScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onClick'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.scanPreviewSv = Utils.findRequiredViewAsType(source, R.id.scan_preview_sv, "field 'scanPreviewSv'", SurfaceView.class);
    // The manual-entry button gets only a listener; target has no field for it.
    view = Utils.findRequiredView(source, R.id.scan_input_imei_btn, "method 'onClick'");
    viewScanInputImeiBtn = view;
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

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.scanPreviewSv = null;

    // Removing the listeners stops a late tap from calling onClick on an activity whose bound
    // fields are already null.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewScanInputImeiBtn.setOnClickListener(null);
    viewScanInputImeiBtn = null;

    this.target = null;
  }
}
