/*
 * Binds a phone-number change screen to an EdtPhoneNumberActivity: phone and code inputs, a clear
 * icon, a countdown send button, an agreement check box, a next button and a title bar. Taps on
 * the clear icon, next button, title's left control and the exception-handling title are forwarded
 * to the activity's single onViewClicked. Those four tappable views are kept by this binding so
 * unbind can detach their listeners after clearing the activity's eight fields. unbind can be
 * called only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CountDownButton;

public class EdtPhoneNumberActivity_ViewBinding<T extends EdtPhoneNumberActivity> implements Unbinder {
  protected T target;

  private View viewEdtPhoneNumberCancelImg;

  private View viewEdtPhoneNumberNextBtn;

  private View viewLtMainTitleLeft;

  private View viewExceptionHandlingTitle;

  /**
   * All lookups are required. A missing id or a wrong view class throws IllegalStateException
   * naming the field or method in the quoted text.
   */
  @UiThread
  public EdtPhoneNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.EdtPhoneNumberPhoneEdt = Utils.findRequiredViewAsType(source, R.id.EdtPhoneNumber_Phone_Edt, "field 'EdtPhoneNumberPhoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.EdtPhoneNumber_Cancel_Img, "field 'EdtPhoneNumberCancelImg' and method 'onViewClicked'");
    target.EdtPhoneNumberCancelImg = Utils.castView(view, R.id.EdtPhoneNumber_Cancel_Img, "field 'EdtPhoneNumberCancelImg'", ImageView.class);
    viewEdtPhoneNumberCancelImg = view;
    // This is one of four listeners that all call onViewClicked with the tapped view. The activity
    // must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code input and the send button are bound as fields only. The CountDownButton gets no
    // listener here, so its tap handling must be set up elsewhere.
    target.EdtPhoneNumberCodeEdt = Utils.findRequiredViewAsType(source, R.id.EdtPhoneNumber_Code_Edt, "field 'EdtPhoneNumberCodeEdt'", EditText.class);
    target.SendBtn = Utils.findRequiredViewAsType(source, R.id.Send_Btn, "field 'SendBtn'", CountDownButton.class);
    // The agreement check box is a plain field. This binding attaches nothing to its checked
    // state.
    target.RemProtocolCheckBox = Utils.findRequiredViewAsType(source, R.id.Rem_Protocol_CheckBox, "field 'RemProtocolCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.EdtPhoneNumber_Next_Btn, "field 'EdtPhoneNumberNextBtn' and method 'onViewClicked'");
    target.EdtPhoneNumberNextBtn = Utils.castView(view, R.id.EdtPhoneNumber_Next_Btn, "field 'EdtPhoneNumberNextBtn'", Button.class);
    viewEdtPhoneNumberNextBtn = view;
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
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    // Click-only: the activity has no field for this view, so viewExceptionHandlingTitle is the
    // only handle unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.exception_handling_title, "method 'onViewClicked'");
    viewExceptionHandlingTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here rather than failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.EdtPhoneNumberPhoneEdt = null;
    target.EdtPhoneNumberCancelImg = null;
    target.EdtPhoneNumberCodeEdt = null;
    target.SendBtn = null;
    target.RemProtocolCheckBox = null;
    target.EdtPhoneNumberNextBtn = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;

    // Listeners are removed only from the four views that were given one. The send button and the
    // inputs are left as they are.
    viewEdtPhoneNumberCancelImg.setOnClickListener(null);
    viewEdtPhoneNumberCancelImg = null;
    viewEdtPhoneNumberNextBtn.setOnClickListener(null);
    viewEdtPhoneNumberNextBtn = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewExceptionHandlingTitle.setOnClickListener(null);
    viewExceptionHandlingTitle = null;

    this.target = null;
  }
}
