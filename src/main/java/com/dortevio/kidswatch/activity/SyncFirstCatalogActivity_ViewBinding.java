/*
 * Connects SyncFirstCatalogActivity's list view and a function layout to fields on target. It
 * attaches three click listeners, on the function layout, the back view and the search view, and
 * all three call target.onClick, which has to branch on view id. Only the layout is both a field
 * and a listener; the back and search views are held only here so their listeners can be removed
 * later. unbind clears the two fields, detaches all three listeners and sets target to null last.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class SyncFirstCatalogActivity_ViewBinding<T extends SyncFirstCatalogActivity> implements Unbinder {
  protected T target;

  private View viewSfcFunLayout;

  private View viewSfcBackIv;

  private View viewSfcSearchIv;

  @UiThread
  public SyncFirstCatalogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.sfc_lv, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.sfc_fun_layout, "field 'mSyncTiltFunLayout' and method 'onClick'");
    target.mSyncTiltFunLayout = Utils.castView(view, R.id.sfc_fun_layout, "field 'mSyncTiltFunLayout'", LinearLayout.class);
    viewSfcFunLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and search views are looked up as plain Views with no cast, because they only need
    // a listener.
    view = Utils.findRequiredView(source, R.id.sfc_back_iv, "method 'onClick'");
    viewSfcBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfc_search_iv, "method 'onClick'");
    viewSfcSearchIv = view;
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

    target.mListView = null;
    target.mSyncTiltFunLayout = null;

    // Listener removal uses these saved references, because target has no fields for the back and
    // search views.
    viewSfcFunLayout.setOnClickListener(null);
    viewSfcFunLayout = null;
    viewSfcBackIv.setOnClickListener(null);
    viewSfcBackIv = null;
    viewSfcSearchIv.setOnClickListener(null);
    viewSfcSearchIv = null;

    this.target = null;
  }
}
