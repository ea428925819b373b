/*
 * Binds the phone bill inquiry layout's views into the target activity's fields and routes clicks
 * on the left title view to target.onClick. The constructor looks up each id in source and casts
 * it to the expected widget type; ButterKnife fails with the quoted description if a view is
 * missing or has another type. Only the left title view's reference is kept, so that unbind can
 * detach its listener. unbind nulls every field it filled and then clears target, so a second call
 * throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class PhoneBillInquiryActivity_ViewBinding<T extends PhoneBillInquiryActivity> implements Unbinder {
  protected T target;
  /**
   * Held only so unbind can remove the click listener that the constructor set on this view.
   */
  private View ltMainTitleLeftView;

  @UiThread
  public PhoneBillInquiryActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The description names both the field and the method because this one view backs both
    // bindings.
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onClick'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    ltMainTitleLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so onClick
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ltMainTitleRight = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    target.mSelectAllCb = Utils.findRequiredViewAsType(source, R.id.pb_edit_selectall_cb, "field 'mSelectAllCb'", CheckBox.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.pb_content_list, "field 'mContentList'", ListView.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.pb_no_content, "field 'mNoContent'", TextView.class);
    target.mDelTv = Utils.findRequiredViewAsType(source, R.id.pb_deltv, "field 'mDelTv'", TextView.class);
    target.mInquireLayout = Utils.findRequiredViewAsType(source, R.id.pb_inquire_layout, "field 'mInquireLayout'", LinearLayout.class);
    target.mLlTv = Utils.findRequiredViewAsType(source, R.id.pb_ll_tv, "field 'mLlTv'", TextView.class);
    target.mHfTv = Utils.findRequiredViewAsType(source, R.id.pb_hf_tv, "field 'mHfTv'", TextView.class);
    target.mChangeBtn = Utils.findRequiredViewAsType(source, R.id.pb_changebtn, "field 'mChangeBtn'", ImageView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.pb_edittext, "field 'mEt'", EditText.class);
    target.mConvenienceLayout = Utils.findRequiredViewAsType(source, R.id.pb_convenience_layout, "field 'mConvenienceLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because target is set to null at the end of each successful
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.mSelectAllCb = null;
    target.mContentList = null;
    target.mNoContent = null;
    target.mDelTv = null;
    target.mInquireLayout = null;
    target.mLlTv = null;
    target.mHfTv = null;
    target.mChangeBtn = null;
    target.mEt = null;
    target.mConvenienceLayout = null;

    // Detaching the listener drops the anonymous class's reference to target, so the view no
    // longer keeps the activity alive.
    ltMainTitleLeftView.setOnClickListener(null);
    ltMainTitleLeftView = null;

    this.target = null;
  }
}
