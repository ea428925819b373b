/*
 * Fills nine fields of a HistoryActivity from its layout: the title bar, a Baidu MapView, date and
 * time labels, a seek bar, a play checkbox and a date container. No listeners are attached here,
 * so unbind only nulls those fields and then the target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dortevio.kidswatch.R;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Unlike most bindings here, the left title gets no click listener, so any click handling for
    // it has to be set up by the activity itself.
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    // The map field must be the Baidu SDK's MapView. Any other class behind bmapView makes the
    // cast in findRequiredViewAsType throw IllegalStateException.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.HistoryDateTextView = Utils.findRequiredViewAsType(source, R.id.History_Date_TextView, "field 'HistoryDateTextView'", TextView.class);
    target.HistoryStartTimeTex = Utils.findRequiredViewAsType(source, R.id.History_StartTime_Tex, "field 'HistoryStartTimeTex'", TextView.class);
    target.HistoryEndTimeTex = Utils.findRequiredViewAsType(source, R.id.History_EndTime_Tex, "field 'HistoryEndTimeTex'", TextView.class);
    target.HistorySeekBar = Utils.findRequiredViewAsType(source, R.id.History_SeekBar, "field 'HistorySeekBar'", SeekBar.class);
    target.HistoryPlayCheckBox = Utils.findRequiredViewAsType(source, R.id.History_Play_CheckBox, "field 'HistoryPlayCheckBox'", CheckBox.class);
    target.HistoryDateLinearLayout = Utils.findRequiredViewAsType(source, R.id.History_Date_LinearLayout, "field 'HistoryDateLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.bmapView = null;
    target.HistoryDateTextView = null;
    target.HistoryStartTimeTex = null;
    target.HistoryEndTimeTex = null;
    target.HistorySeekBar = null;
    target.HistoryPlayCheckBox = null;
    target.HistoryDateLinearLayout = null;

    // Clearing target after the fields makes this binding unusable for another unbind.
    this.target = null;
  }
}
