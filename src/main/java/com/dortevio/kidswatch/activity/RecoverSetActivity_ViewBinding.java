/*
 * Connects RecoverSetActivity's views to its fields: a text view, the recover button and the
 * toolbar. Taps on the recover button and on the title-bar left view both call target.onClick,
 * which has to tell them apart by view id. unbind clears those fields and removes both listeners
 * through the saved views. It sets target to null last, so calling it twice throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CustomToolbar;

public class RecoverSetActivity_ViewBinding<T extends RecoverSetActivity> implements Unbinder {
  protected T target;

  private View viewRecoverBtn;

  private View viewLtMainTitleLeft;

  @UiThread
  public RecoverSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recover_content_tv = Utils.findRequiredViewAsType(source, R.id.recover_content_tv, "field 'recover_content_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recover_btn, "field 'recover_btn' and method 'onClick'");
    target.recover_btn = Utils.castView(view, R.id.recover_btn, "field 'recover_btn'", Button.class);
    viewRecoverBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // This view gets only a listener and is not stored on target.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "method 'onClick'");
    viewLtMainTitleLeft = view;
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

    target.recover_content_tv = null;
    target.recover_btn = null;
    target.toolbar = null;

    // Listeners are removed through the saved views, not through target's fields, because target
    // has no field for lt_main_title_left.
    viewRecoverBtn.setOnClickListener(null);
    viewRecoverBtn = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
