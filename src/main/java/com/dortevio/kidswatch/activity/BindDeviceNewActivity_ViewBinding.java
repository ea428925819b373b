/*
 * Binds the two views of the new-device screen, a button and the title, to the activity's fields
 * without attaching any click listener.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class BindDeviceNewActivity_ViewBinding<T extends BindDeviceNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindDeviceNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // mGotomainbtn comes from the gotomainbtn id, and its clicks are not wired here.
    target.mGotomainbtn = Utils.findRequiredViewAsType(source, R.id.gotomainbtn, "field 'mGotomainbtn'", Button.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGotomainbtn = null;
    target.ltMainTitle = null;

    this.target = null;
  }
}
