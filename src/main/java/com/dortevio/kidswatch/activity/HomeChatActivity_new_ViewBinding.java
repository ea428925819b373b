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

public class HomeChatActivity_new_ViewBinding<T extends HomeChatActivity_new> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View view2131690616;

  @UiThread
  public HomeChatActivity_new_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ltMainTitleRightImg = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right_Img, "field 'ltMainTitleRightImg'", ImageView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    // No view of this build's layout has the id 2131690616, and onViewClicked has no case for it,
    // so it is bound only where a view carries it.
    view = source.findViewById(2131690616);
    if (view != null) {
      view2131690616 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitleRightImg = null;
    target.ltMainTitle = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    if (view2131690616 != null) {
      view2131690616.setOnClickListener(null);
      view2131690616 = null;
    }

    this.target = null;
  }
}
