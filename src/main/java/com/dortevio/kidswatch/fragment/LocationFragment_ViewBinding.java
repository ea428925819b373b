/*
 * Binds LocationFragment's views from an inflated layout and routes taps on three buttons to the
 * fragment's onViewClicked, then undoes all of it in unbind. The constructor looks up each id with
 * the ButterKnife Utils helpers, which throw with the quoted field or method description when a
 * view is missing or has the wrong type. Taps go through DebouncingOnClickListener, which ignores
 * further clicks arriving right after one has been handled. unbind clears the target's fields and
 * the listeners, and the binding can be cleared only once.
 */
package com.dortevio.kidswatch.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dortevio.kidswatch.R;

/**
 * The type parameter lets the same binding fill a LocationFragment subclass.
 */
public class LocationFragment_ViewBinding<T extends LocationFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views only so unbind can detach their listeners later.
   */
  private View view2131690328;

  private View view2131690327;

  private View view2131690329;

  @UiThread
  public LocationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bdLayout = Utils.findRequiredViewAsType(source, R.id.baidu_float_layout, "field 'bdLayout'", LinearLayout.class);
    target.LocationRefreshTv = Utils.findRequiredViewAsType(source, R.id.Location_Refresh_Tv, "field 'LocationRefreshTv'", TextView.class);
    target.LocationRefreshImg = Utils.findRequiredViewAsType(source, R.id.Location_Refresh_Img, "field 'LocationRefreshImg'", ImageView.class);
    target.LocationBottomRelativeLayout = Utils.findRequiredViewAsType(source, R.id.Location_Bottom_RelativeLayout, "field 'LocationBottomRelativeLayout'", RelativeLayout.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.location_mode_ll = Utils.findRequiredViewAsType(source, R.id.location_mode_ll, "field 'location_mode_ll'", LinearLayout.class);
    target.location_mode_iv = Utils.findRequiredViewAsType(source, R.id.location_mode_iv, "field 'location_mode_iv'", ImageView.class);
    target.location_mode_tv = Utils.findRequiredViewAsType(source, R.id.location_mode_tv, "field 'location_mode_tv'", TextView.class);
    target.location_time = Utils.findRequiredViewAsType(source, R.id.Location_time, "field 'location_time'", TextView.class);
    target.LocationDownCheckBox = Utils.findRequiredViewAsType(source, R.id.Location_Down_CheckBox, "field 'LocationDownCheckBox'", CheckBox.class);
    target.LocationDeviceListListView = Utils.findRequiredViewAsType(source, R.id.Location_DeviceList_ListView, "field 'LocationDeviceListListView'", ListView.class);
    // The history button is both stored on the target and given a listener, so it is fetched
    // untyped first and then cast with castView.
    view = Utils.findRequiredView(source, R.id.bd_location_history_ib, "field 'mHistoryLocationBtn' and method 'onViewClicked'");
    target.mHistoryLocationBtn = Utils.castView(view, R.id.bd_location_history_ib, "field 'mHistoryLocationBtn'", ImageButton.class);
    view2131690328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location and fence buttons get listeners but are not stored on the target, so only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.bd_location_location_ib, "method 'onViewClicked'");
    view2131690327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bd_location_fence_ib, "method 'onViewClicked'");
    view2131690329 = view;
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
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bdLayout = null;
    target.LocationRefreshTv = null;
    target.LocationRefreshImg = null;
    target.LocationBottomRelativeLayout = null;
    target.bmapView = null;
    target.location_mode_ll = null;
    target.location_mode_iv = null;
    target.location_mode_tv = null;
    target.location_time = null;
    target.LocationDownCheckBox = null;
    target.LocationDeviceListListView = null;
    target.mHistoryLocationBtn = null;

    // Removing the listeners drops the anonymous listeners that refer to target, so the views no
    // longer call into the fragment after unbinding.
    view2131690328.setOnClickListener(null);
    view2131690328 = null;
    view2131690327.setOnClickListener(null);
    view2131690327 = null;
    view2131690329.setOnClickListener(null);
    view2131690329 = null;

    this.target = null;
  }
}
