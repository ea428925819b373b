package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.view_toobar, "field 'toobar'", CustomToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabRbWe = Utils.findRequiredViewAsType(source, R.id.tab_rb_function, "field 'tabRbWe'", RadioButton.class);
    target.contentRg = Utils.findRequiredViewAsType(source, R.id.content_rg, "field 'contentRg'", RadioGroup.class);
    target.ltMainTitleLeftCirImg = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left_CirImg, "field 'ltMainTitleLeftCirImg'", CircleImageView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ltMainTitleDevicename = Utils.findRequiredViewAsType(source, R.id.lt_main_title_devicename, "field 'ltMainTitleDevicename'", TextView.class);
    target.ltMainTitleRight = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right_Img, "field 'ltMainTitleRight'", ImageView.class);
    target.ltMainTitleLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left_LinearLayout, "field 'ltMainTitleLeftLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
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

    target.toobar = null;
    target.viewPager = null;
    target.tabRbWe = null;
    target.contentRg = null;
    target.ltMainTitleLeftCirImg = null;
    target.ltMainTitle = null;
    target.ltMainTitleDevicename = null;
    target.ltMainTitleRight = null;
    target.ltMainTitleLeftLinearLayout = null;
    target.ltMainTitleLeft = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
