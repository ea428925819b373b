/*
 * Binds a HomeChatActivity's chat screen and sends clicks on nine views to the activity's single
 * onViewClicked. Those views cover the header, the message list and refresh container, the text,
 * emoji and voice inputs, and a second input bar. The constructor fills 22 activity fields. Six of
 * the nine clickable views also fill a field, and three are bound only for their click. Every
 * clickable view is kept in a private field here, because unbind must reach all nine listeners,
 * including the three the activity never holds.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.AudioRecorderButton;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.HomeChatInputIndicator;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HomeChatActivity_ViewBinding<T extends HomeChatActivity> implements Unbinder {
  protected T target;

  /**
   * Nine private handles, one per clickable view, read only by unbind to remove listeners.
   */
  private View viewHomeChatLeftImg;

  private View viewHomeChatRightImg;

  private View viewLtMainTitleLeft;

  private View viewHomeChatEmotionIb;

  private View viewHomeChatVoiceIb;

  private View viewHomeChatNewTextEdt;

  private View viewHomeChatNewRightImg;

  private View viewHomeChatNewVoiceImg;

  private View viewHomeChatNewPicImg;

  @UiThread
  public HomeChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable lookup so that one found view serves the
    // cast, the private copy and the listener.
    View view;
    // The toolbar, spring container and recycler view are display-only. Any missing id or wrong
    // class throws IllegalStateException naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each clickable, field-backed view follows the same steps: find it as a View, cast it to the
    // field type, keep a private copy, then attach a debouncing listener. The listener lets one
    // click through and drops the rest until its posted re-enable runs.
    view = Utils.findRequiredView(source, R.id.home_chat_left_img, "field 'homeChatLeftImg' and method 'onViewClicked'");
    target.homeChatLeftImg = Utils.castView(view, R.id.home_chat_left_img, "field 'homeChatLeftImg'", ImageView.class);
    viewHomeChatLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_right_img, "field 'homeChatRightImg' and method 'onViewClicked'");
    target.homeChatRightImg = Utils.castView(view, R.id.home_chat_right_img, "field 'homeChatRightImg'", ImageView.class);
    viewHomeChatRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields between the clickable ones, including the custom recorder button and the
    // input indicator, get no listener from this binding.
    target.homeChatTextEdt = Utils.findRequiredViewAsType(source, R.id.home_chat_text_edt, "field 'homeChatTextEdt'", EditText.class);
    target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
    target.ltMainTitleImg = Utils.findRequiredViewAsType(source, R.id.lt_main_title_Img, "field 'ltMainTitleImg'", ImageView.class);
    target.ltMainTitleRightImg = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right_Img, "field 'ltMainTitleRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onViewClicked'");
    target.ltMainTitleLeft = Utils.castView(view, R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
    viewLtMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeChatRecorderButton = Utils.findRequiredViewAsType(source, R.id.home_chat_recorder_button, "field 'homeChatRecorderButton'", AudioRecorderButton.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.home_chat_indicator, "field 'mIndicator'", HomeChatInputIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_chat_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_chat_emotion_ib, "field 'mEmotionTabBtn' and method 'onViewClicked'");
    target.mEmotionTabBtn = Utils.castView(view, R.id.home_chat_emotion_ib, "field 'mEmotionTabBtn'", ImageButton.class);
    viewHomeChatEmotionIb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_voice_ib, "field 'mVoiceTabBtn' and method 'onViewClicked'");
    target.mVoiceTabBtn = Utils.castView(view, R.id.home_chat_voice_ib, "field 'mVoiceTabBtn'", ImageButton.class);
    viewHomeChatVoiceIb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmojiDelIb = Utils.findRequiredViewAsType(source, R.id.home_chat_del_ib, "field 'mEmojiDelIb'", ImageButton.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.home_chat_layout, "field 'mInputLayout'", RelativeLayout.class);
    target.mPagerLayout = Utils.findRequiredViewAsType(source, R.id.home_chat_pager_layout, "field 'mPagerLayout'", RelativeLayout.class);
    target.mVoiceLayout = Utils.findRequiredViewAsType(source, R.id.home_chat_voice_layout, "field 'mVoiceLayout'", RelativeLayout.class);
    target.mInputNewLayout = Utils.findRequiredViewAsType(source, R.id.home_chat_new_layout, "field 'mInputNewLayout'", LinearLayout.class);
    // The new text field is an EditText that also sends taps to onViewClicked, on top of normal
    // text entry.
    view = Utils.findRequiredView(source, R.id.home_chat_new_text_edt, "field 'mNetEt' and method 'onViewClicked'");
    target.mNetEt = Utils.castView(view, R.id.home_chat_new_text_edt, "field 'mNetEt'", EditText.class);
    viewHomeChatNewTextEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeChatVoiceButton = Utils.findRequiredViewAsType(source, R.id.home_chat_voice_button, "field 'homeChatVoiceButton'", AudioRecorderButton.class);
    // Bound for its click only: no activity field receives this view, so the private copy is the
    // sole reference kept, and it is needed for unbind.
    view = Utils.findRequiredView(source, R.id.home_chat_new_right_img, "method 'onViewClicked'");
    viewHomeChatNewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_new_voice_img, "method 'onViewClicked'");
    viewHomeChatNewVoiceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_new_pic_img, "method 'onViewClicked'");
    viewHomeChatNewPicImg = view;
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
    // Stops a second unbind before it dereferences the listener fields, which the first call
    // leaves null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 22 activity fields are nulled so that the activity keeps no views once unbind has run.
    target.toolbar = null;
    target.springView = null;
    target.recyclerView = null;
    target.homeChatLeftImg = null;
    target.homeChatRightImg = null;
    target.homeChatTextEdt = null;
    target.ltMainTitle = null;
    target.ltMainTitleImg = null;
    target.ltMainTitleRightImg = null;
    target.ltMainTitleLeft = null;
    target.homeChatRecorderButton = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mEmotionTabBtn = null;
    target.mVoiceTabBtn = null;
    target.mEmojiDelIb = null;
    target.mInputLayout = null;
    target.mPagerLayout = null;
    target.mVoiceLayout = null;
    target.mInputNewLayout = null;
    target.mNetEt = null;
    target.homeChatVoiceButton = null;

    // All nine listeners are removed through the private copies, including the three views that
    // have no activity field and so could not be reached any other way.
    viewHomeChatLeftImg.setOnClickListener(null);
    viewHomeChatLeftImg = null;
    viewHomeChatRightImg.setOnClickListener(null);
    viewHomeChatRightImg = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;
    viewHomeChatEmotionIb.setOnClickListener(null);
    viewHomeChatEmotionIb = null;
    viewHomeChatVoiceIb.setOnClickListener(null);
    viewHomeChatVoiceIb = null;
    viewHomeChatNewTextEdt.setOnClickListener(null);
    viewHomeChatNewTextEdt = null;
    viewHomeChatNewRightImg.setOnClickListener(null);
    viewHomeChatNewRightImg = null;
    viewHomeChatNewVoiceImg.setOnClickListener(null);
    viewHomeChatNewVoiceImg = null;
    viewHomeChatNewPicImg.setOnClickListener(null);
    viewHomeChatNewPicImg = null;

    // Nulling target last is what makes the guard at the top of unbind reject later calls.
    this.target = null;
  }
}
