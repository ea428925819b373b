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
import com.dortevio.kidswatch.view.CircleImageView;

public class NewMainActivity_ViewBinding<T extends NewMainActivity> implements Unbinder {
  protected T target;

  private View viewNmUserLl;

  @UiThread
  public NewMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nm_user_ll, "field 'nmUserLl' and method 'onClick'");
    target.nmUserLl = Utils.castView(view, R.id.nm_user_ll, "field 'nmUserLl'", LinearLayout.class);
    viewNmUserLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nmUserHeadIv = Utils.findRequiredViewAsType(source, R.id.nm_user_head_iv, "field 'nmUserHeadIv'", CircleImageView.class);
    target.nmUserNameTv = Utils.findRequiredViewAsType(source, R.id.nm_user_name_tv, "field 'nmUserNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nmUserLl = null;
    target.nmUserHeadIv = null;
    target.nmUserNameTv = null;

    viewNmUserLl.setOnClickListener(null);
    viewNmUserLl = null;

    this.target = null;
  }
}
