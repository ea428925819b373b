/*
 * Connects QueryCostActivity's layout to its fields and its click handler. The constructor looks
 * up the toolbar, the query button and two text fields in source, then sends taps on the query
 * button and on the title-bar left view to target.onClick. Those two clickable views are also
 * saved in private fields so that unbind can detach their listeners. unbind clears every field it
 * set and drops target last, so it can run only once per binding.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CustomToolbar;

public class QueryCostActivity_ViewBinding<T extends QueryCostActivity> implements Unbinder {
  protected T target;

  private View viewQueryBtn;

  private View viewLtMainTitleLeft;

  @UiThread
  public QueryCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // One lookup returns a plain View that feeds both the typed field below and the listener. If
    // the id is missing, the lookup throws with this description in its message.
    view = Utils.findRequiredView(source, R.id.query_btn, "field 'query_btn' and method 'onClick'");
    target.query_btn = Utils.castView(view, R.id.query_btn, "field 'query_btn'", Button.class);
    viewQueryBtn = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables itself, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.QueryCost_PhoneNumber_Et = Utils.findRequiredViewAsType(source, R.id.QueryCost_PhoneNumber_Et, "field 'QueryCost_PhoneNumber_Et'", EditText.class);
    target.QueryCost_Content_Et = Utils.findRequiredViewAsType(source, R.id.QueryCost_Content_Et, "field 'QueryCost_Content_Et'", EditText.class);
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
    // A second call to unbind fails here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.query_btn = null;
    target.QueryCost_PhoneNumber_Et = null;
    target.QueryCost_Content_Et = null;

    viewQueryBtn.setOnClickListener(null);
    viewQueryBtn = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
