/*
 * Binds the password check screen. A password box, a check button, the title and back views and a
 * send button become activity fields, and four of them forward clicks to onViewClicked. The title
 * itself is clickable here, so onViewClicked has four sources to tell apart by view id. unbind
 * nulls the five fields, detaches the four listeners and drops the activity.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CountDownButton;

public class CheckPwdActivity_ViewBinding<T extends CheckPwdActivity> implements Unbinder {
  protected T target;

  private View viewBindDeviceCheckPwdBtn;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitle;

  private View viewSendBtn;

  @UiThread
  public CheckPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The password box is the only field here with no listener.
    target.bindDevicePwdEdt = Utils.findRequiredViewAsType(source, R.id.bind_device_check_pwd_edt, "field 'bindDevicePwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_device_check_pwd_btn, "field 'bindDeviceCheckPwdBtn' and method 'onViewClicked'");
    target.bindDeviceCheckPwdBtn = Utils.castView(view, R.id.bind_device_check_pwd_btn, "field 'bindDeviceCheckPwdBtn'", Button.class);
    viewBindDeviceCheckPwdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title's description names both the field and the method, so a layout missing
    // lt_main_title fails with a message that names both.
    view = Utils.findRequiredView(source, R.id.lt_main_title, "field 'ltMainTitle' and method 'onViewClicked'");
    target.ltMainTitle = Utils.castView(view, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    viewLtMainTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Send_Btn must be a CountDownButton in the layout; castView throws IllegalStateException if
    // the view there is of another class.
    view = Utils.findRequiredView(source, R.id.Send_Btn, "field 'SendBtn' and method 'onViewClicked'");
    target.SendBtn = Utils.castView(view, R.id.Send_Btn, "field 'SendBtn'", CountDownButton.class);
    viewSendBtn = view;
    // All four listeners are debouncing, so a tap on Send_Btn that arrives while a tap on the
    // check button is still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check guards against repeat calls, which would otherwise hit null view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindDevicePwdEdt = null;
    target.bindDeviceCheckPwdBtn = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.SendBtn = null;

    viewBindDeviceCheckPwdBtn.setOnClickListener(null);
    viewBindDeviceCheckPwdBtn = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitle.setOnClickListener(null);
    viewLtMainTitle = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;

    this.target = null;
  }
}
