package com.dortevio.kidswatch.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View viewMessageCentreLl;

  private View viewMessageSosLl;

  private View viewMessageAlertTv;

  private View viewMessageNewfriendTv;

  private View viewMessageSystemTv;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.messageCentreCountTv = Utils.findRequiredViewAsType(source, R.id.message_centre_count_tv, "field 'messageCentreCountTv'", TextView.class);
    target.messageSosDotIv = Utils.findRequiredViewAsType(source, R.id.message_sos_dot_iv, "field 'messageSosDotIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_centre_ll, "method 'onViewClicked'");
    viewMessageCentreLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_sos_ll, "method 'onViewClicked'");
    viewMessageSosLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_alert_tv, "method 'onViewClicked'");
    viewMessageAlertTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_newfriend_tv, "method 'onViewClicked'");
    viewMessageNewfriendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_system_tv, "method 'onViewClicked'");
    viewMessageSystemTv = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageCentreCountTv = null;
    target.messageSosDotIv = null;

    viewMessageCentreLl.setOnClickListener(null);
    viewMessageCentreLl = null;
    viewMessageSosLl.setOnClickListener(null);
    viewMessageSosLl = null;
    viewMessageAlertTv.setOnClickListener(null);
    viewMessageAlertTv = null;
    viewMessageNewfriendTv.setOnClickListener(null);
    viewMessageNewfriendTv = null;
    viewMessageSystemTv.setOnClickListener(null);
    viewMessageSystemTv = null;

    this.target = null;
  }
}
