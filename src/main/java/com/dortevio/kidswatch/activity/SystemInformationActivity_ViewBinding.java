/*
 * Connects SystemInformationActivity's title bar, an all-select image with its RelativeLayout and
 * divider, a RecyclerView and a SpringView to fields on target. Three views, the title-bar left,
 * the title-bar right and the all-select image, send taps to target.onViewClicked, which has to
 * branch on view id. Those three are also kept in private fields so unbind can clear their
 * listeners after setting the eight target fields to null. target is cleared last, so a second
 * unbind throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class SystemInformationActivity_ViewBinding<T extends SystemInformationActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  private View viewSysteminformationAllSelectImg;

  @UiThread
  public SystemInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same steps: it is fetched once as a View, cast into its
    // target field, saved here, and then given its listener. The right title view and the
    // all-select image below follow the same pattern.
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
    // Only the image gets a listener here, not the RelativeLayout around it. A tap elsewhere in
    // that row reaches no handler set up in this binding.
    view = Utils.findRequiredView(source, R.id.systeminformation_all_select_img, "field 'systeminformationAllSelectImg' and method 'onViewClicked'");
    target.systeminformationAllSelectImg = Utils.castView(view, R.id.systeminformation_all_select_img, "field 'systeminformationAllSelectImg'", ImageView.class);
    viewSysteminformationAllSelectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systeminformationAllSelectRl = Utils.findRequiredViewAsType(source, R.id.systeminformation_all_select_rl, "field 'systeminformationAllSelectRl'", RelativeLayout.class);
    // There is no type argument here, so the divider is stored as a plain View and any view class
    // in the layout is accepted.
    target.systeminformationAllSelectLine = Utils.findRequiredView(source, R.id.systeminformation_all_select_line, "field 'systeminformationAllSelectLine'");
    target.systeminformationRecyclerView = Utils.findRequiredViewAsType(source, R.id.systeminformation_RecyclerView, "field 'systeminformationRecyclerView'", RecyclerView.class);
    target.systeminformationSpringView = Utils.findRequiredViewAsType(source, R.id.systeminformation_SpringView, "field 'systeminformationSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fields are set to null here, including the three clickable ones. Their listeners
    // are still removed below through the saved references.
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.systeminformationAllSelectImg = null;
    target.systeminformationAllSelectRl = null;
    target.systeminformationAllSelectLine = null;
    target.systeminformationRecyclerView = null;
    target.systeminformationSpringView = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewSysteminformationAllSelectImg.setOnClickListener(null);
    viewSysteminformationAllSelectImg = null;

    this.target = null;
  }
}
