/*
 * Binds the family member detail screen's views from an inflated layout into fields of a
 * FamilyMemberInfoActivity and sends clicks on five of those views to the activity's single
 * onViewClicked method. The constructor does all lookups in one pass: each required view is found
 * by id, cast to the field's declared type and, where it is clickable, given a debouncing
 * listener. The five clickable views are also kept in this object's own fields, because unbind
 * needs them to detach the listeners after it has cleared the activity's fields. The constructor
 * must run before unbind, and unbind may run only once.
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

/**
 * Parameterised on the activity type so a subclass of FamilyMemberInfoActivity can be bound and
 * still have its inherited fields filled.
 */
public class FamilyMemberInfoActivity_ViewBinding<T extends FamilyMemberInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the views that carry click listeners, kept apart from the activity's
   * fields so unbind can still reach them after those fields are nulled.
   */
  private View viewFamilyMemberCallPhoneRl;

  private View viewLtMainTitleLeft;

  private View viewFamilyMemberRemarksRl;

  private View viewFamilyMemberBtn;

  private View viewFamilyMemberTransfer;

  @UiThread
  public FamilyMemberInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For a view that both fills a field and takes a click, the generic lookup comes first so that
    // one View reference serves the cast, the private copy and the listener.
    view = Utils.findRequiredView(source, R.id.FamilyMember_CallPhone_Rl, "field 'FamilyMemberCallPhoneRl' and method 'onViewClicked'");
    target.FamilyMemberCallPhoneRl = Utils.castView(view, R.id.FamilyMember_CallPhone_Rl, "field 'FamilyMemberCallPhoneRl'", RelativeLayout.class);
    viewFamilyMemberCallPhoneRl = view;
    // Butter Knife's debouncing listener drops further clicks after one is handled until a
    // runnable it posts re-enables them, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked has to
        // tell the rows and buttons apart by that argument.
        target.onViewClicked(p0);
      }
    });
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FamilyMember_Remarks_Rl, "field 'FamilyMember_RemarksRl' and method 'onViewClicked'");
    target.FamilyMember_RemarksRl = Utils.castView(view, R.id.FamilyMember_Remarks_Rl, "field 'FamilyMember_RemarksRl'", RelativeLayout.class);
    viewFamilyMemberRemarksRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.FamilyMemberHeadImageView = Utils.findRequiredViewAsType(source, R.id.FamilyMember_Head_ImageView, "field 'FamilyMemberHeadImageView'", CircleImageView.class);
    target.FamilyMemberNameTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_Name_Tv, "field 'FamilyMemberNameTv'", TextView.class);
    target.FamilyMemberRelationshipTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_Relationship_Tv, "field 'FamilyMemberRelationshipTv'", TextView.class);
    target.FamilyMemberPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_PhoneNumber_Tv, "field 'FamilyMemberPhoneNumberTv'", TextView.class);
    target.FamilyMemberRemarksTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_Remarks_Tv, "field 'FamilyMemberRemarksTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.FamilyMember_btn, "field 'FamilyMemberBtn' and method 'onViewClicked'");
    target.FamilyMemberBtn = Utils.castView(view, R.id.FamilyMember_btn, "field 'FamilyMemberBtn'", Button.class);
    viewFamilyMemberBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FamilyMember_Transfer, "field 'FamilyMemberTransfer' and method 'onViewClicked'");
    target.FamilyMemberTransfer = Utils.castView(view, R.id.FamilyMember_Transfer, "field 'FamilyMemberTransfer'", TextView.class);
    viewFamilyMemberTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout satisfies this field.
    target.FamilyMemberRemarksLine = Utils.findRequiredView(source, R.id.FamilyMember_Remarks_Line, "field 'FamilyMemberRemarksLine'");
    target.FamilyMemberShortnumTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_shortnum_Tv, "field 'FamilyMemberShortnumTv'", TextView.class);
    target.FamilyMemberShortNumLayout = Utils.findRequiredViewAsType(source, R.id.FamilyMember_shortnum_layout, "field 'FamilyMemberShortNumLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed one, hits this check because target is nulled
    // only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 14 activity fields drops the activity's references to the views, so views used
    // after unbind fail with a NullPointerException rather than touching a stale layout.
    target.FamilyMemberCallPhoneRl = null;
    target.ltMainTitle = null;
    target.ltMainTitleLeft = null;
    target.FamilyMember_RemarksRl = null;
    target.FamilyMemberHeadImageView = null;
    target.FamilyMemberNameTv = null;
    target.FamilyMemberRelationshipTv = null;
    target.FamilyMemberPhoneNumberTv = null;
    target.FamilyMemberRemarksTv = null;
    target.FamilyMemberBtn = null;
    target.FamilyMemberTransfer = null;
    target.FamilyMemberRemarksLine = null;
    target.FamilyMemberShortnumTv = null;
    target.FamilyMemberShortNumLayout = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listener holds
    // through the captured target.
    viewFamilyMemberCallPhoneRl.setOnClickListener(null);
    viewFamilyMemberCallPhoneRl = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewFamilyMemberRemarksRl.setOnClickListener(null);
    viewFamilyMemberRemarksRl = null;
    viewFamilyMemberBtn.setOnClickListener(null);
    viewFamilyMemberBtn = null;
    viewFamilyMemberTransfer.setOnClickListener(null);
    viewFamilyMemberTransfer = null;

    // Clearing target last marks this binding as spent for the guard at the top of unbind.
    this.target = null;
  }
}
