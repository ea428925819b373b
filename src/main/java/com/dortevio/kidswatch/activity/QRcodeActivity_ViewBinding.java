/*
 * Binds the QR code screen to the target activity: title views, a top layout, an avatar, name, ID
 * and tips texts, and the QR code ImageView. Only the left title view is clickable, and it is
 * routed to onViewClicked. unbind, allowed once, nulls the eight fields, detaches that listener
 * and forgets the target.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class QRcodeActivity_ViewBinding<T extends QRcodeActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  /**
   * Each lookup is required, so a layout lacking, for example, QRcode_ImageView makes this
   * constructor throw IllegalStateException before the activity can use any field.
   */
  @UiThread
  public QRcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    target.TopLinearLayout = Utils.findRequiredViewAsType(source, R.id.Top_LinearLayout, "field 'TopLinearLayout'", LinearLayout.class);
    // HeadImage_ImageView must be a CircleImageView or a subclass, otherwise the cast inside this
    // lookup throws.
    target.HeadImageImageView = Utils.findRequiredViewAsType(source, R.id.HeadImage_ImageView, "field 'HeadImageImageView'", CircleImageView.class);
    target.NameTextView = Utils.findRequiredViewAsType(source, R.id.Name_TextView, "field 'NameTextView'", TextView.class);
    target.IDTextView = Utils.findRequiredViewAsType(source, R.id.ID_TextView, "field 'IDTextView'", TextView.class);
    target.TipsTextView = Utils.findRequiredViewAsType(source, R.id.Tips_TextView, "field 'TipsTextView'", TextView.class);
    target.QRcodeImageView = Utils.findRequiredViewAsType(source, R.id.QRcode_ImageView, "field 'QRcodeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.TopLinearLayout = null;
    target.HeadImageImageView = null;
    target.NameTextView = null;
    target.IDTextView = null;
    target.TipsTextView = null;
    target.QRcodeImageView = null;

    // Removing the listener breaks the view's reference to the target captured inside it.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    this.target = null;
  }
}
