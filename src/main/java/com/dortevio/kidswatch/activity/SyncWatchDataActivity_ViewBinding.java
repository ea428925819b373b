/*
 * Looks up the sync screen's start button, toolbar, progress layout, spinner image and status text
 * in a root view and stores them in the activity's fields. Clicks on the start button and on the
 * toolbar's left title view go to the activity's onClick, which switches on the view id. unbind
 * nulls the fields, removes both listeners and may run only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CustomToolbar;

public class SyncWatchDataActivity_ViewBinding<T extends SyncWatchDataActivity> implements Unbinder {
  protected T target;

  private View startSyncView;

  private View titleLeftView;

  @UiThread
  public SyncWatchDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_sync_btn, "field 'mStart_sync_btn' and method 'onClick'");
    target.mStart_sync_btn = Utils.castView(view, R.id.start_sync_btn, "field 'mStart_sync_btn'", Button.class);
    startSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.mSyncLayout = Utils.findRequiredViewAsType(source, R.id.sync_layout, "field 'mSyncLayout'", LinearLayout.class);
    target.mSyncImg = Utils.findRequiredViewAsType(source, R.id.sync_img, "field 'mSyncImg'", ImageView.class);
    target.mSyncContent = Utils.findRequiredViewAsType(source, R.id.sync_content, "field 'mSyncContent'", TextView.class);
    // The left title view has no matching activity field. It is looked up only to attach the click
    // listener, and kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "method 'onClick'");
    titleLeftView = view;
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
    // A repeated unbind throws here instead of running into already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStart_sync_btn = null;
    target.toolbar = null;
    target.mSyncLayout = null;
    target.mSyncImg = null;
    target.mSyncContent = null;

    // Removing the listeners drops the reference each one captured to the activity.
    startSyncView.setOnClickListener(null);
    startSyncView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
