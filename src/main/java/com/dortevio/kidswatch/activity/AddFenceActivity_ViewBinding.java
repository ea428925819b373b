/*
 * Wires the fence-editing screen's views into the fields of an AddFenceActivity and later clears
 * them. The constructor looks up each view by resource id inside the given root view and stores it
 * in the matching target field, typed as the widget that field expects. unbind nulls the same
 * fields and then its own target reference, so it may run only once after construction.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class AddFenceActivity_ViewBinding<T extends AddFenceActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public AddFenceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing under source or the view
    // is of another type; the quoted field name goes into that error message.
    target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.AddFenceFenceName = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceName, "field 'AddFenceFenceName'", EditText.class);
    target.AddFenceFenceNameRelativeLayout = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceName_RelativeLayout, "field 'AddFenceFenceNameRelativeLayout'", RelativeLayout.class);
    target.AddFenceFenceType = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceType, "field 'AddFenceFenceType'", TextView.class);
    target.AddFenceFenceTypeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceType_RelativeLayout, "field 'AddFenceFenceTypeRelativeLayout'", RelativeLayout.class);
    target.AddFenceLest = Utils.findRequiredViewAsType(source, R.id.AddFence_Lest, "field 'AddFenceLest'", TextView.class);
    target.AddFenceBig = Utils.findRequiredViewAsType(source, R.id.AddFence_Big, "field 'AddFenceBig'", TextView.class);
    target.CircleGreyImageView = Utils.findRequiredViewAsType(source, R.id.CircleGrey_ImageView, "field 'CircleGreyImageView'", ImageView.class);
    // Bound as the project's CircleImageView, so the layout must use that view class for this id.
    target.locationImage = Utils.findRequiredViewAsType(source, R.id.location_image, "field 'locationImage'", CircleImageView.class);
    target.locationImageRelativeLayout = Utils.findRequiredViewAsType(source, R.id.location_image_RelativeLayout, "field 'locationImageRelativeLayout'", RelativeLayout.class);
    target.ltMainTitleRight = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    target.AddFenceSeekBar = Utils.findRequiredViewAsType(source, R.id.AddFence_SeekBar, "field 'AddFenceSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the end of the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the views once they are unbound.
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.AddFenceFenceName = null;
    target.AddFenceFenceNameRelativeLayout = null;
    target.AddFenceFenceType = null;
    target.AddFenceFenceTypeRelativeLayout = null;
    target.AddFenceLest = null;
    target.AddFenceBig = null;
    target.CircleGreyImageView = null;
    target.locationImage = null;
    target.locationImageRelativeLayout = null;
    target.ltMainTitleRight = null;
    target.AddFenceSeekBar = null;

    // Clearing the reference is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
