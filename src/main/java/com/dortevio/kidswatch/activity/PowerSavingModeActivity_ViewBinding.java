/*
 * Binds the power saving mode screen's two title views and its CheckBox to fields of the target
 * activity. There is no click wiring, so even the left title view gets no listener here. Binding
 * throws if any of the three ids is missing or of another type. unbind nulls the three fields once
 * and throws on a second call.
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

public class PowerSavingModeActivity_ViewBinding<T extends PowerSavingModeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PowerSavingModeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.mRcs_checkBox = Utils.findRequiredViewAsType(source, R.id.rcs_checkBox, "field 'mRcs_checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.mRcs_checkBox = null;

    this.target = null;
  }
}
