/*
 * Binds the photo list screen to the target activity: a pull-to-refresh expandable list, a bottom
 * bar, selection controls and title-bar views, with six clickable views all routed to
 * onViewClicked. Each view is looked up by id in the source view and cast to the field's type.
 * Clickable views are also held here so their listeners can be removed. unbind, allowed once after
 * the constructor, nulls the nine target fields, detaches the six listeners and forgets the
 * target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.PullToRefreshExpandableListView;

public class PhotoListActivity_ViewBinding<T extends PhotoListActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the six clicked views. unbind reads these, not the target's fields, which it
   * has already nulled by the time it detaches listeners.
   */
  private View viewCancel;

  private View viewAllSelect;

  private View viewCancelSelect;

  private View viewPhotoListPhotograph;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  /**
   * Runs on the UI thread. Every id must exist in source with a compatible class, or the required
   * lookups throw IllegalStateException naming the field.
   */
  @UiThread
  public PhotoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cast succeeds only if the layout declares PullToRefreshExpandableListView, or a
    // subclass, at expandable_list.
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandableList'", PullToRefreshExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.Cancel, "field 'Cancel' and method 'onViewClicked'");
    target.Cancel = Utils.castView(view, R.id.Cancel, "field 'Cancel'", TextView.class);
    viewCancel = view;
    // Cancel, AllSelect and CancelSelect share one handler, so onViewClicked must tell them apart
    // by the clicked view's id. The shared debounce also means a tap on one right after a tap on
    // another can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AllSelect, "field 'AllSelect' and method 'onViewClicked'");
    target.AllSelect = Utils.castView(view, R.id.AllSelect, "field 'AllSelect'", TextView.class);
    viewAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CancelSelect, "field 'CancelSelect' and method 'onViewClicked'");
    target.CancelSelect = Utils.castView(view, R.id.CancelSelect, "field 'CancelSelect'", TextView.class);
    viewCancelSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar is bound without a listener, unlike PhotoList_Photograph just after it.
    target.PhotoListBottom = Utils.findRequiredViewAsType(source, R.id.PhotoList_Bottom, "field 'PhotoListBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.PhotoList_Photograph, "field 'PhotoListPhotograph' and method 'onViewClicked'");
    target.PhotoListPhotograph = Utils.castView(view, R.id.PhotoList_Photograph, "field 'PhotoListPhotograph'", LinearLayout.class);
    viewPhotoListPhotograph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "field 'ltMainTitleRight' and method 'onViewClicked'");
    target.ltMainTitleRight = Utils.castView(view, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    viewLtMainTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called again after a successful unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableList = null;
    target.Cancel = null;
    target.AllSelect = null;
    target.CancelSelect = null;
    target.PhotoListBottom = null;
    target.PhotoListPhotograph = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;

    // Detaching the listeners drops each view's link back to the target captured inside them.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAllSelect.setOnClickListener(null);
    viewAllSelect = null;
    viewCancelSelect.setOnClickListener(null);
    viewCancelSelect = null;
    viewPhotoListPhotograph.setOnClickListener(null);
    viewPhotoListPhotograph = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;

    this.target = null;
  }
}
