/*
 * Connects SyncDetailActivity's annotated fields to views found under the given source view, and
 * routes clicks on the back, scan and search icons to its onClick through debouncing listeners.
 * The constructor throws if a required view is missing and keeps the clickable views so that
 * unbind can detach their listeners. unbind clears the view fields and listeners; a second call
 * throws IllegalStateException.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class SyncDetailActivity_ViewBinding<T extends SyncDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131690590;

  private View view2131690594;

  private View view2131690593;

  @UiThread
  public SyncDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.sfc_title_tv, "field 'mTitleTv'", TextView.class);
    // The scan icon serves as both the mSendIv field and a click source, so a single lookup fills
    // both.
    view = Utils.findRequiredView(source, R.id.sfc_scan_iv, "field 'mSendIv' and method 'onClick'");
    target.mSendIv = Utils.castView(view, R.id.sfc_scan_iv, "field 'mSendIv'", ImageView.class);
    view2131690593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.sync_detail_sv, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sync_detail_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sfc_back_iv, "method 'onClick'");
    view2131690590 = view;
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mSendIv = null;
    target.springView = null;
    target.recyclerView = null;

    view2131690593.setOnClickListener(null);
    view2131690593 = null;
    view2131690590.setOnClickListener(null);
    view2131690590 = null;
    view2131690594.setOnClickListener(null);
    view2131690594 = null;

    this.target = null;
  }
}
