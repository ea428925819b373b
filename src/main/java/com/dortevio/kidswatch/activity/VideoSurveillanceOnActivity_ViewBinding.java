/*
 * Connects VideoSurveillanceOnActivity to its layout: the constructor fills the title bar, the
 * list, the spring view and the video layout and view fields from the source view, and sends
 * clicks on the back button, vso_btn and vso_video_close to onViewClicked. unbind clears those
 * fields, removes the three listeners and drops target, so a second call throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class VideoSurveillanceOnActivity_ViewBinding<T extends VideoSurveillanceOnActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  /**
   * vso_btn and vso_video_close have no field in the activity; these views are kept only so unbind
   * can remove their listeners.
   */
  private View viewVsoBtn;

  private View viewVsoVideoClose;

  @UiThread
  public VideoSurveillanceOnActivity_ViewBinding(final T target, View source) {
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
    // The list, the spring view and the video layout and view are plain fields; this binding sets
    // no listener on them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vso_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.vso_springView, "field 'springView'", SpringView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.vso_video_layout, "field 'mVideoLayout'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vso_video_view, "field 'mVideoView'", VideoView.class);
    // Bound for its click only, so the message names just the method and no field receives the
    // view.
    view = Utils.findRequiredView(source, R.id.vso_btn, "method 'onViewClicked'");
    viewVsoBtn = view;
    // All three listeners call the same onViewClicked, so it must tell the back button, vso_btn
    // and vso_video_close apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vso_video_close, "method 'onViewClicked'");
    viewVsoVideoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of a first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.recyclerView = null;
    target.springView = null;
    target.mVideoLayout = null;
    target.mVideoView = null;

    // Each listener holds the activity through target, so it is removed before its stored view is
    // dropped.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewVsoBtn.setOnClickListener(null);
    viewVsoBtn = null;
    viewVsoVideoClose.setOnClickListener(null);
    viewVsoVideoClose = null;

    this.target = null;
  }
}
