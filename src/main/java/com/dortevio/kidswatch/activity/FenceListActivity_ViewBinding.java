/*
 * Fills five view fields of a FenceListActivity, including a RecyclerView and a SpringView
 * container, from an inflated layout, and clears them again on unbind. No click listeners are
 * attached, so no views are kept here besides the target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class FenceListActivity_ViewBinding<T extends FenceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FenceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.FenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.Fence_RecyclerView, "field 'FenceRecyclerView'", RecyclerView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.FenceAddImg = Utils.findRequiredViewAsType(source, R.id.Fence_Add_Img, "field 'FenceAddImg'", ImageView.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind is called a second time, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.FenceRecyclerView = null;
    target.ltMainTitle = null;
    target.ltMainTitleLeft = null;
    target.FenceAddImg = null;
    target.FenceSpringView = null;

    // Dropping the target after clearing its fields makes any later unbind fail the check above
    // instead of silently doing nothing.
    this.target = null;
  }
}
