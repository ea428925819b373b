/*
 * Looks up the search screen's views in a given root view and stores them in the target activity's
 * fields. Clicks on the back icon, the send icon and the search button all go to the activity's
 * single onClick. Those three views are also kept here so that unbind can remove their listeners.
 * unbind clears the activity fields and these references, and may run only once per binding.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class SyncSearchActivity_ViewBinding<T extends SyncSearchActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View backView;

  private View sendView;

  private View searchBtnView;

  @UiThread
  public SyncSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and appears in the exception thrown
    // when the layout lacks this id, so a missing view fails at bind time instead of later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.sfc_back_iv, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.sfc_back_iv, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the current one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sfc_title_tv, "field 'mTitle'", TextView.class);
    // Bound as a field only, with no click handler, so clicks on this icon are not forwarded.
    target.mTitleSearchBtn = Utils.findRequiredViewAsType(source, R.id.sfc_search_iv, "field 'mTitleSearchBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sfc_scan_iv, "field 'mTitleSendBtn' and method 'onClick'");
    target.mTitleSendBtn = Utils.castView(view, R.id.sfc_scan_iv, "field 'mTitleSendBtn'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.sync_search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sync_search_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.sync_search_search_btn, "field 'mSearchBtn'", ImageButton.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchTipTv = Utils.findRequiredViewAsType(source, R.id.sync_search_tip_tv, "field 'mSearchTipTv'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.sync_search_sv, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sync_search_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of running into null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mTitleSearchBtn = null;
    target.mTitleSendBtn = null;
    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.mSearchTipTv = null;
    target.springView = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the target activity.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
