/*
 * Binds the views of a contact-editing screen to fields of an EdtContacPersonActivity and forwards
 * taps on six of them to its single onViewClicked handler. The constructor fills the activity's
 * fields and keeps each tappable view in a private field. unbind uses those private fields to
 * remove the listeners after clearing the activity's fields, and it can be called only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class EdtContacPersonActivity_ViewBinding<T extends EdtContacPersonActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind, and null afterwards, which marks the binding as
   * already cleared.
   */
  protected T target;

  private View viewLtMainTitleLeft;

  /**
   * This is the avatar view, cast to CircleImageView. It is both a field on the activity and a tap
   * target.
   */
  private View viewHeadViewImg;

  private View viewEdtcontacpersonNameRl;

  private View viewEdtcontacpersonPhoneNumberRl;

  private View viewEdtcontacpersonSaveBtn;

  private View viewEdtcontacpersonShortnumRl;

  /**
   * Each required lookup under source throws IllegalStateException when the id is missing or, for
   * cast lookups, when the view has another class. The quoted text names the field or method for
   * that error.
   */
  @UiThread
  public EdtContacPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    // Every listener here passes the tapped view to the same onViewClicked, so the activity
    // decides what to do by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headView_img, "field 'headViewImg' and method 'onViewClicked'");
    target.headViewImg = Utils.castView(view, R.id.headView_img, "field 'headViewImg'", CircleImageView.class);
    viewHeadViewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the name label beside the avatar are bound as fields only and get no listener.
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.headViewNameTv = Utils.findRequiredViewAsType(source, R.id.headView_name_tv, "field 'headViewNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edtcontacperson_name_rl, "field 'edtcontacpersonNameRl' and method 'onViewClicked'");
    target.edtcontacpersonNameRl = Utils.castView(view, R.id.edtcontacperson_name_rl, "field 'edtcontacpersonNameRl'", RelativeLayout.class);
    viewEdtcontacpersonNameRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound under the TextView type, so the activity sees only TextView methods on
    // this field.
    target.edtcontacpersonNameEt = Utils.findRequiredViewAsType(source, R.id.edtcontacperson_name_et, "field 'edtcontacpersonNameEt'", TextView.class);
    target.edtcontacpersonPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.edtcontacperson_phoneNumber_tv, "field 'edtcontacpersonPhoneNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edtcontacperson_phoneNumber_rl, "field 'edtcontacpersonPhoneNumberRl' and method 'onViewClicked'");
    target.edtcontacpersonPhoneNumberRl = Utils.castView(view, R.id.edtcontacperson_phoneNumber_rl, "field 'edtcontacpersonPhoneNumberRl'", RelativeLayout.class);
    viewEdtcontacpersonPhoneNumberRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The short-number text and its layout are bound as fields. Taps for that area are taken by
    // the separate shortnum row bound at the end.
    target.edtcontacpersonShortNumberTv = Utils.findRequiredViewAsType(source, R.id.edtcontacperson_shortnum_tv, "field 'edtcontacpersonShortNumberTv'", TextView.class);
    target.edtcontacpersonShortNumLayout = Utils.findRequiredViewAsType(source, R.id.edtcontacperson_shortnum_layout, "field 'edtcontacpersonShortNumLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edtcontacperson_save_btn, "field 'edtcontacpersonSaveBtn' and method 'onViewClicked'");
    target.edtcontacpersonSaveBtn = Utils.castView(view, R.id.edtcontacperson_save_btn, "field 'edtcontacpersonSaveBtn'", Button.class);
    viewEdtcontacpersonSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding with no activity field. Only viewEdtcontacpersonShortnumRl references it,
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.edtcontacperson_shortnum_rl, "method 'onViewClicked'");
    viewEdtcontacpersonShortnumRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overriding subclasses must call this version, or the listeners and references are left in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here instead of calling into the private view fields that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.headViewImg = null;
    target.ltMainTitle = null;
    target.headViewNameTv = null;
    target.edtcontacpersonNameRl = null;
    target.edtcontacpersonNameEt = null;
    target.edtcontacpersonPhoneNumberTv = null;
    target.edtcontacpersonPhoneNumberRl = null;
    target.edtcontacpersonShortNumberTv = null;
    target.edtcontacpersonShortNumLayout = null;
    target.edtcontacpersonSaveBtn = null;

    // Listeners are removed after the activity's fields are cleared, using the binding's own
    // references. This covers the shortnum row that the activity never held.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewHeadViewImg.setOnClickListener(null);
    viewHeadViewImg = null;
    viewEdtcontacpersonNameRl.setOnClickListener(null);
    viewEdtcontacpersonNameRl = null;
    viewEdtcontacpersonPhoneNumberRl.setOnClickListener(null);
    viewEdtcontacpersonPhoneNumberRl = null;
    viewEdtcontacpersonSaveBtn.setOnClickListener(null);
    viewEdtcontacpersonSaveBtn = null;
    viewEdtcontacpersonShortnumRl.setOnClickListener(null);
    viewEdtcontacpersonShortnumRl = null;

    this.target = null;
  }
}
