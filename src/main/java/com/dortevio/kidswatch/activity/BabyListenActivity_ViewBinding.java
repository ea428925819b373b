/*
 * Binds the listening screen's list, spring view, title views and send button to the activity's
 * fields, without any click handling; unbind clears those six fields.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class BabyListenActivity_ViewBinding<T extends BabyListenActivity> implements Unbinder {
  protected T target;

  /**
   * No listener is set here, so target need not be final and no view references are kept. The left
   * title view and send_btn get no click listener from this binding.
   */
  @UiThread
  public BabyListenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // RecyclerView here is the support-library class; a layout using another RecyclerView type
    // makes this lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ltMainTitleRight = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.baby_listen_send_btn, "field 'send_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.springView = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.send_btn = null;

    this.target = null;
  }
}
