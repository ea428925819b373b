/*
 * Binds the single WebView of the message content screen to the target activity's
 * mMessageContentWv field and clears it in unbind. The screen has no click handlers, so there are
 * no listeners to detach. Binding throws if omc_wv is absent or is not a WebView.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class OfficialMessageContentActivity_ViewBinding<T extends OfficialMessageContentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OfficialMessageContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMessageContentWv = Utils.findRequiredViewAsType(source, R.id.omc_wv, "field 'mMessageContentWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageContentWv = null;

    this.target = null;
  }
}
