/*
 * Binds the flow control screen of a FlowControlActivity: eight view fields are filled and three
 * of them route clicks to the activity's onViewClicked. The constructor does every lookup, and
 * unbind reverses it in two stages. First it nulls the activity fields, then it detaches listeners
 * through the private copies held here. That order works because the private copies do not depend
 * on the target's fields.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class FlowControlActivity_ViewBinding<T extends FlowControlActivity> implements Unbinder {
  protected T target;

  /**
   * Private handles on the three clickable views (back title, number text, date text), used only
   * by unbind to remove their listeners.
   */
  private View viewLtMainTitleLeft;

  private View viewFlowControlNumberTv;

  private View viewFlowControlDateTv;

  @UiThread
  public FlowControlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast to the field type and then reused for the
    // private copy and the listener. A missing id or a mismatched class throws
    // IllegalStateException naming the field.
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
    // The number text is both displayed data and a click target. Its clicks go to the same
    // onViewClicked, which receives this view as its argument.
    view = Utils.findRequiredView(source, R.id.flow_control_number_tv, "field 'mFlowNumberTv' and method 'onViewClicked'");
    target.mFlowNumberTv = Utils.castView(view, R.id.flow_control_number_tv, "field 'mFlowNumberTv'", TextView.class);
    viewFlowControlNumberTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left-count text and the views that follow are display-only and get no listener.
    target.mFlowNumberLeftTv = Utils.findRequiredViewAsType(source, R.id.flow_control_left_tv, "field 'mFlowNumberLeftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flow_control_date_tv, "field 'mFlowDateTv' and method 'onViewClicked'");
    target.mFlowDateTv = Utils.castView(view, R.id.flow_control_date_tv, "field 'mFlowDateTv'", TextView.class);
    viewFlowControlDateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFunLv = Utils.findRequiredViewAsType(source, R.id.flow_control_lv, "field 'mFunLv'", ListView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.flow_control_layout, "field 'mLayout'", LinearLayout.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.flow_control_left_layout, "field 'mLeftLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise dereference the nulled listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.mFlowNumberTv = null;
    target.mFlowNumberLeftTv = null;
    target.mFlowDateTv = null;
    target.mFunLv = null;
    target.mLayout = null;
    target.mLeftLayout = null;

    // Listener removal relies on the constructor having run fully. If binding threw part way,
    // these fields may be null.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewFlowControlNumberTv.setOnClickListener(null);
    viewFlowControlNumberTv = null;
    viewFlowControlDateTv.setOnClickListener(null);
    viewFlowControlDateTv = null;

    // Nulling target last lets the guard above detect any repeat call.
    this.target = null;
  }
}
