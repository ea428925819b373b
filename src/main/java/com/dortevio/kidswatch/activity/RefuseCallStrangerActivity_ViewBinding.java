/*
 * Connects RefuseCallStrangerActivity's checkbox and both title-bar text views to fields on
 * target, with no click listeners. As a result, unbind only sets those three fields to null and
 * then target. A second unbind throws because target is already null.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class RefuseCallStrangerActivity_ViewBinding<T extends RefuseCallStrangerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefuseCallStrangerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or if the view is not of the named type.
    target.mRcs_checkBox = Utils.findRequiredViewAsType(source, R.id.rcs_checkBox, "field 'mRcs_checkBox'", CheckBox.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcs_checkBox = null;
    target.ltMainTitle = null;
    target.ltMainTitleLeft = null;

    this.target = null;
  }
}
