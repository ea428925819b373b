/*
 * Wires a ClassDisableActivity to its layout: a title bar, a repetition row, an add-period row,
 * four numbered slots, two check boxes and an enclosing layout. Each slot is a tag layout with a
 * start and an end button. All twelve clickable views forward their clicks to the activity's
 * single onViewClicked, which must therefore tell them apart by the view it receives. Each
 * clickable view is also kept in a private field of this binding so unbind can remove its
 * listener. unbind nulls every activity field, then clears those listeners, then the target, and
 * throws if called a second time.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class ClassDisableActivity_ViewBinding<T extends ClassDisableActivity> implements Unbinder {
  protected T target;

  private View viewLtMainTitleLeft;

  private View viewLtMainTitleRight;

  /**
   * The clickable views are held here as well as in the activity's fields because each listener
   * captures the activity; removing them in unbind breaks the reference from each view back to the
   * activity.
   */
  private View viewAlarmRepetitionRl;

  private View viewAlarmAddTimequantumRl;

  private View viewStartBtn1;

  private View viewEndBtn1;

  private View viewStartBtn2;

  private View viewEndBtn2;

  private View viewStartBtn3;

  private View viewEndBtn3;

  private View viewStartBtn4;

  private View viewEndBtn4;

  /**
   * Must run on the main thread. Lookups happen in the order written, and a missing or wrongly
   * typed id throws at the first failure, so activity fields assigned before that point are
   * already set.
   */
  @UiThread
  public ClassDisableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This one scratch reference is reused for every clickable view: the view is found untyped,
    // cast into the activity field, remembered in a binding field, then given a listener.
    View view;
    target.lt_main_title = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'lt_main_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'lt_main_title_left' and method 'onViewClicked'");
    target.lt_main_title_left = Utils.castView(view, R.id.lt_main_title_left, "field 'lt_main_title_left'", TextView.class);
    viewLtMainTitleLeft = view;
    // Butter Knife's DebouncingOnClickListener shares one enable flag across all its instances.
    // After one tap, any further tap on any debounced view is dropped until the re-enable posted
    // to the main loop has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class calls the constructor's final target parameter, not this.target, so
        // nulling this.target in unbind would not stop it on its own; the listener itself has to
        // be removed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_main_title_right, "field 'lt_main_title_right' and method 'onViewClicked'");
    target.lt_main_title_right = Utils.castView(view, R.id.lt_main_title_right, "field 'lt_main_title_right'", TextView.class);
    viewLtMainTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The repetition row is clickable, while its text view on the next line is bound only as a
    // field, with no listener and no retained reference.
    view = Utils.findRequiredView(source, R.id.alarm_repetition_rl, "field 'alarm_repetition_rl' and method 'onViewClicked'");
    target.alarm_repetition_rl = Utils.castView(view, R.id.alarm_repetition_rl, "field 'alarm_repetition_rl'", RelativeLayout.class);
    viewAlarmRepetitionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarm_repetition_tv = Utils.findRequiredViewAsType(source, R.id.alarm_repetition_tv, "field 'alarm_repetition_tv'", TextView.class);
    // From this row on, field names are camel-case rather than underscored like
    // alarm_repetition_rl; each assignment must match the activity's declared field name exactly
    // or the class will not compile.
    view = Utils.findRequiredView(source, R.id.alarm_add_timequantum_rl, "field 'alarmAddTimequantumRl' and method 'onViewClicked'");
    target.alarmAddTimequantumRl = Utils.castView(view, R.id.alarm_add_timequantum_rl, "field 'alarmAddTimequantumRl'", RelativeLayout.class);
    viewAlarmAddTimequantumRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is slot 1 of four identical groups: a tag layout bound without a listener, then its
    // start and end buttons, both routed to onViewClicked. Slots 2 to 4 below repeat the pattern
    // with their own ids.
    target.alarmTagRl1 = Utils.findRequiredViewAsType(source, R.id.alarm_tag_rl_1, "field 'alarmTagRl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start_btn_1, "field 'startBtn1' and method 'onViewClicked'");
    target.startBtn1 = Utils.castView(view, R.id.start_btn_1, "field 'startBtn1'", Button.class);
    viewStartBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_btn_1, "field 'endBtn1' and method 'onViewClicked'");
    target.endBtn1 = Utils.castView(view, R.id.end_btn_1, "field 'endBtn1'", Button.class);
    viewEndBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmTagRl2 = Utils.findRequiredViewAsType(source, R.id.alarm_tag_rl_2, "field 'alarmTagRl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start_btn_2, "field 'startBtn2' and method 'onViewClicked'");
    target.startBtn2 = Utils.castView(view, R.id.start_btn_2, "field 'startBtn2'", Button.class);
    viewStartBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_btn_2, "field 'endBtn2' and method 'onViewClicked'");
    target.endBtn2 = Utils.castView(view, R.id.end_btn_2, "field 'endBtn2'", Button.class);
    viewEndBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmTagRl3 = Utils.findRequiredViewAsType(source, R.id.alarm_tag_rl_3, "field 'alarmTagRl3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start_btn_3, "field 'startBtn3' and method 'onViewClicked'");
    target.startBtn3 = Utils.castView(view, R.id.start_btn_3, "field 'startBtn3'", Button.class);
    viewStartBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_btn_3, "field 'endBtn3' and method 'onViewClicked'");
    target.endBtn3 = Utils.castView(view, R.id.end_btn_3, "field 'endBtn3'", Button.class);
    viewEndBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmTagRl4 = Utils.findRequiredViewAsType(source, R.id.alarm_tag_rl_4, "field 'alarmTagRl4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start_btn_4, "field 'startBtn4' and method 'onViewClicked'");
    target.startBtn4 = Utils.castView(view, R.id.start_btn_4, "field 'startBtn4'", Button.class);
    viewStartBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_btn_4, "field 'endBtn4' and method 'onViewClicked'");
    target.endBtn4 = Utils.castView(view, R.id.end_btn_4, "field 'endBtn4'", Button.class);
    viewEndBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both check boxes and the enclosing layout get no listener here, so this binding reacts to
    // none of their changes.
    target.disableAdminCb = Utils.findRequiredViewAsType(source, R.id.disable_admin_cb, "field 'disableAdminCb'", CheckBox.class);
    target.disableSwitchCb = Utils.findRequiredViewAsType(source, R.id.disable_switch_cb, "field 'disableSwitchCb'", CheckBox.class);
    target.mDisableLayout = Utils.findRequiredViewAsType(source, R.id.disable_layout, "field 'mDisableLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the null check and every following assignment use one
    // reference; a second call finds this.target null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-one activity fields are nulled before any listener is detached, so none of them
    // still points into the view tree afterwards.
    target.lt_main_title = null;
    target.lt_main_title_left = null;
    target.lt_main_title_right = null;
    target.alarm_repetition_rl = null;
    target.alarm_repetition_tv = null;
    target.alarmAddTimequantumRl = null;
    target.alarmTagRl1 = null;
    target.startBtn1 = null;
    target.endBtn1 = null;
    target.alarmTagRl2 = null;
    target.startBtn2 = null;
    target.endBtn2 = null;
    target.alarmTagRl3 = null;
    target.startBtn3 = null;
    target.endBtn3 = null;
    target.alarmTagRl4 = null;
    target.startBtn4 = null;
    target.endBtn4 = null;
    target.disableAdminCb = null;
    target.disableSwitchCb = null;
    target.mDisableLayout = null;

    // Each of the twelve retained views has its listener removed, which drops the captured
    // activity reference, and is then forgotten. These fields are non-null here because a
    // constructor that failed to set one would have thrown instead of returning a binding.
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewLtMainTitleRight.setOnClickListener(null);
    viewLtMainTitleRight = null;
    viewAlarmRepetitionRl.setOnClickListener(null);
    viewAlarmRepetitionRl = null;
    viewAlarmAddTimequantumRl.setOnClickListener(null);
    viewAlarmAddTimequantumRl = null;
    viewStartBtn1.setOnClickListener(null);
    viewStartBtn1 = null;
    viewEndBtn1.setOnClickListener(null);
    viewEndBtn1 = null;
    viewStartBtn2.setOnClickListener(null);
    viewStartBtn2 = null;
    viewEndBtn2.setOnClickListener(null);
    viewEndBtn2 = null;
    viewStartBtn3.setOnClickListener(null);
    viewStartBtn3 = null;
    viewEndBtn3.setOnClickListener(null);
    viewEndBtn3 = null;
    viewStartBtn4.setOnClickListener(null);
    viewStartBtn4 = null;
    viewEndBtn4.setOnClickListener(null);
    viewEndBtn4 = null;

    // The target is cleared last, which marks the binding as used up for the check at the top of
    // unbind.
    this.target = null;
  }
}
