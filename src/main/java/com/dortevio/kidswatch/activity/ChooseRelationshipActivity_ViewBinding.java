/*
 * Connects a ChooseRelationshipActivity to the views of its inflated layout. The constructor looks
 * up each required id under source and stores the typed view in the activity's field. It also
 * routes clicks on the two title-bar side views to the activity's single onClick, which must tell
 * them apart by the view it receives. unbind reverses this in a fixed order: it nulls the activity
 * fields, detaches the listeners, drops the retained views and finally forgets the target, so it
 * can run only once per binding.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class ChooseRelationshipActivity_ViewBinding<T extends ChooseRelationshipActivity> implements Unbinder {
  protected T target;

  /**
   * The left title view is kept here as a plain View, apart from the activity's field, so unbind
   * can still detach its listener after that field has been nulled.
   */
  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  @UiThread
  public ChooseRelationshipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    // The view is looked up untyped first so the same instance can be cast into the field and also
    // given a listener; a missing id throws IllegalStateException whose message quotes this
    // description.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onClick'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "field 'ltMainTitleRight' and method 'onClick'");
    target.ltMainTitleRight = Utils.castView(view, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    viewLtMainTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRelationGv = Utils.findRequiredViewAsType(source, R.id.cr_layout, "field 'mRelationGv'", GridView.class);
    target.mCustomTv = Utils.findRequiredViewAsType(source, R.id.cr_custom_tv, "field 'mCustomTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitle = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitleRight = null;
    target.mRelationGv = null;
    target.mCustomTv = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;

    this.target = null;
  }
}
