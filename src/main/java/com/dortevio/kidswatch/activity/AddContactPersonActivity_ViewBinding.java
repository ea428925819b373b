/*
 * Connects AddContactPersonActivity's annotated view fields to its layout. The constructor finds
 * each view by id in the given root, checks it against the field's type and stores it on the
 * target, and unbind clears those fields again. Binding must happen after the layout is inflated,
 * and unbind may be called only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class AddContactPersonActivity_ViewBinding<T extends AddContactPersonActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AddContactPersonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it uses
    // the quoted field name in the message.
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.headViewImg = Utils.findRequiredViewAsType(source, R.id.headView_img, "field 'headViewImg'", CircleImageView.class);
    target.addcontactpersonAddBtn = Utils.findRequiredViewAsType(source, R.id.addcontactperson_add_btn, "field 'addcontactpersonAddBtn'", Button.class);
    target.addcontactpersonNameEt = Utils.findRequiredViewAsType(source, R.id.addcontactperson_name_et, "field 'addcontactpersonNameEt'", EditText.class);
    target.addcontactpersonNameTv = Utils.findRequiredViewAsType(source, R.id.addcontactperson_name_tv1, "field 'addcontactpersonNameTv'", TextView.class);
    target.addcontactpersonPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.addcontactperson_phoneNumber_et, "field 'addcontactpersonPhoneNumberEt'", EditText.class);
    target.addcontactpersonShortnumEt = Utils.findRequiredViewAsType(source, R.id.addcontactperson_shortnum_et, "field 'addcontactpersonShortnumEt'", EditText.class);
    target.mAcpNameRelation = Utils.findRequiredViewAsType(source, R.id.addcontactperson_name_rl, "field 'mAcpNameRelation'", RelativeLayout.class);
    target.mAcpShortNumLayout = Utils.findRequiredViewAsType(source, R.id.addcontactperson_shortnum_layout, "field 'mAcpShortNumLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to its views.
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.headViewImg = null;
    target.addcontactpersonAddBtn = null;
    target.addcontactpersonNameEt = null;
    target.addcontactpersonNameTv = null;
    target.addcontactpersonPhoneNumberEt = null;
    target.addcontactpersonShortnumEt = null;
    target.mAcpNameRelation = null;
    target.mAcpShortNumLayout = null;

    this.target = null;
  }
}
