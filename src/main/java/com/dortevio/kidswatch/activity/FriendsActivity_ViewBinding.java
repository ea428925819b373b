/*
 * Binds a FriendsActivity's header, profile views and short number views from the inflated layout,
 * with clicks on the back title and one button sent to the activity's onViewClicked. The
 * constructor fills nine fields, and unbind nulls them, removes the two listeners and then drops
 * the target. It reuses the FamilyMember_* ids and field names that FamilyMemberInfoActivity's
 * binding also uses, so the layout behind this screen must define those ids.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class FriendsActivity_ViewBinding<T extends FriendsActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the
   * activity's fields are gone.
   */
  private View viewLtMainTitleLeft;

  private View viewFamilyMemberBtn;

  @UiThread
  public FriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup, cast, private copy and debouncing listener follow in this order for each clickable
    // view, so that a single find serves all three uses.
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
    // These profile fields are display-only. findRequiredViewAsType throws IllegalStateException
    // if an id is missing or the view has a different class.
    target.FamilyMemberHeadImageView = Utils.findRequiredViewAsType(source, R.id.FamilyMember_Head_ImageView, "field 'FamilyMemberHeadImageView'", CircleImageView.class);
    target.FamilyMemberNameTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_Name_Tv, "field 'FamilyMemberNameTv'", TextView.class);
    target.FamilyMemberRelationshipTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_Relationship_Tv, "field 'FamilyMemberRelationshipTv'", TextView.class);
    target.FamilyMemberPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.FamilyMember_PhoneNumber_Tv, "field 'FamilyMemberPhoneNumberTv'", TextView.class);
    // The button's clicks share onViewClicked with the back title, and the clicked view passed in
    // is what separates them.
    view = Utils.findRequiredView(source, R.id.FamilyMember_btn, "field 'FamilyMemberBtn' and method 'onViewClicked'");
    target.FamilyMemberBtn = Utils.castView(view, R.id.FamilyMember_btn, "field 'FamilyMemberBtn'", Button.class);
    viewFamilyMemberBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.FriendsShortNumTv = Utils.findRequiredViewAsType(source, R.id.friends_shortnum_Tv, "field 'FriendsShortNumTv'", TextView.class);
    target.FriendsShortNumLayout = Utils.findRequiredViewAsType(source, R.id.friends_shortnum_layout, "field 'FriendsShortNumLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.FamilyMemberHeadImageView = null;
    target.FamilyMemberNameTv = null;
    target.FamilyMemberRelationshipTv = null;
    target.FamilyMemberPhoneNumberTv = null;
    target.FamilyMemberBtn = null;
    target.FriendsShortNumTv = null;
    target.FriendsShortNumLayout = null;

    // Detaching listeners stops later clicks from reaching an activity whose view fields are
    // already null.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewFamilyMemberBtn.setOnClickListener(null);
    viewFamilyMemberBtn = null;

    this.target = null;
  }
}
