/*
 * Binds a list screen to an ExceptionListActivity: a title bar with left and right controls, a
 * RecyclerView inside a SpringView, and a select-all image with its layout. Taps on the left
 * control, the right control and the select-all image go to the activity's single onViewClicked.
 * unbind clears the seven activity fields, detaches those three listeners and can be called only
 * once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class ExceptionListActivity_ViewBinding<T extends ExceptionListActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  private View viewExceptionAllSelectImg;

  /**
   * Each lookup under source throws IllegalStateException when the id is missing or the view is of
   * another class.
   */
  @UiThread
  public ExceptionListActivity_ViewBinding(final T target, View source) {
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
    // The right title control is tappable like the left one. Both arrive at onViewClicked and are
    // told apart by id.
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "field 'ltMainTitleRight' and method 'onViewClicked'");
    target.ltMainTitleRight = Utils.castView(view, R.id.lt_main_title_right, "field 'ltMainTitleRight'", TextView.class);
    viewLtMainTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and its SpringView container are bound as fields only. Adapters, layout managers
    // and refresh listeners are not set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // Only the select-all image forwards taps. The surrounding exceptionAllSelectLl bound below
    // gets no listener, so a tap beside the image does nothing here.
    view = Utils.findRequiredView(source, R.id.exception_all_select_img, "field 'exceptionAllSelectImg' and method 'onViewClicked'");
    target.exceptionAllSelectImg = Utils.castView(view, R.id.exception_all_select_img, "field 'exceptionAllSelectImg'", ImageView.class);
    viewExceptionAllSelectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exceptionAllSelectLl = Utils.findRequiredViewAsType(source, R.id.exception_all_select_ll, "field 'exceptionAllSelectLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.ltMainTitleRight = null;
    target.recyclerView = null;
    target.springView = null;
    target.exceptionAllSelectImg = null;
    target.exceptionAllSelectLl = null;

    // The three tap listeners are removed through the binding's own references after the
    // activity's fields are cleared.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewExceptionAllSelectImg.setOnClickListener(null);
    viewExceptionAllSelectImg = null;

    this.target = null;
  }
}
