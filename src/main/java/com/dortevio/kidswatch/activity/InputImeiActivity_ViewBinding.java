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

public class InputImeiActivity_ViewBinding<T extends InputImeiActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewInputImieConfirmBtn;

  @UiThread
  public InputImeiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onClick'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.inputImeiEdt = Utils.findRequiredViewAsType(source, R.id.input_imei_edt, "field 'inputImeiEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_imie_confirm_btn, "field 'inputImieConfirmBtn' and method 'onClick'");
    target.inputImieConfirmBtn = Utils.castView(view, R.id.input_imie_confirm_btn, "field 'inputImieConfirmBtn'", Button.class);
    viewInputImieConfirmBtn = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.inputImeiEdt = null;
    target.inputImieConfirmBtn = null;

    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewInputImieConfirmBtn.setOnClickListener(null);
    viewInputImieConfirmBtn = null;

    this.target = null;
  }
}
