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

public class NewFriendActivity_ViewBinding<T extends NewFriendActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  private View viewNewfriendAllSelectImg;

  private View viewNewfriendAllSelectLine;

  @UiThread
  public NewFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    target.NewFriendRecyclerView = Utils.findRequiredViewAsType(source, R.id.NewFriend_RecyclerView, "field 'NewFriendRecyclerView'", RecyclerView.class);
    target.NewFriendSpringView = Utils.findRequiredViewAsType(source, R.id.NewFriend_SpringView, "field 'NewFriendSpringView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.newfriend_all_select_img, "field 'newfriend_all_select_img' and method 'onViewClicked'");
    target.newfriend_all_select_img = Utils.castView(view, R.id.newfriend_all_select_img, "field 'newfriend_all_select_img'", ImageView.class);
    viewNewfriendAllSelectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newfriend_all_select_line, "field 'newfriendAllSelectLine' and method 'onViewClicked'");
    target.newfriendAllSelectLine = view;
    viewNewfriendAllSelectLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newfriendAllSelectRl = Utils.findRequiredViewAsType(source, R.id.newfriend_all_select_rl, "field 'newfriendAllSelectRl'", RelativeLayout.class);
    target.newfriendDeleteTv = Utils.findRequiredViewAsType(source, R.id.newfriend_delete_tv, "field 'newfriendDeleteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.NewFriendRecyclerView = null;
    target.NewFriendSpringView = null;
    target.newfriend_all_select_img = null;
    target.newfriendAllSelectLine = null;
    target.newfriendAllSelectRl = null;
    target.newfriendDeleteTv = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewNewfriendAllSelectImg.setOnClickListener(null);
    viewNewfriendAllSelectImg = null;
    viewNewfriendAllSelectLine.setOnClickListener(null);
    viewNewfriendAllSelectLine = null;

    this.target = null;
  }
}
