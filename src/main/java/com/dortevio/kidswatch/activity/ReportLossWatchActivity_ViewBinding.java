/*
 * Connects ReportLossWatchActivity's title bar, list view and start button to fields on target.
 * The title-bar left view and the start button both send taps to target.onViewClicked, which tells
 * them apart by id. Both listener views are also kept here so unbind can detach them after
 * clearing target's fields. target is set to null last, which makes a repeated unbind throw.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class ReportLossWatchActivity_ViewBinding<T extends ReportLossWatchActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewRlwStartBtn;

  @UiThread
  public ReportLossWatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, so one lookup both fills the TextView field and receives
    // the listener.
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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rlw_lv, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rlw_start_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.rlw_start_btn, "field 'mBtn'", Button.class);
    viewRlwStartBtn = view;
    // This shares its handler with the title-bar view, and each tap reaches onViewClicked only
    // once per debounce window.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.mListView = null;
    target.mBtn = null;

    // Detaching the listeners means these views no longer reach target through them once unbound.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewRlwStartBtn.setOnClickListener(null);
    viewRlwStartBtn = null;

    this.target = null;
  }
}
