/*
 * Binds the settings screen to its activity. Six tappable rows and the back view become fields and
 * forward clicks to one onViewClicked, while the title, three images and a check box are bound as
 * plain fields. Every lookup in the constructor is required, so a layout missing any of these ids
 * makes construction throw before the remaining views are bound. unbind nulls all twelve fields,
 * detaches the seven listeners it keeps view references for, and then drops the activity.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;

public class AppSettingActivity_ViewBinding<T extends AppSettingActivity> implements Unbinder {
  protected T target;

  /**
   * One view reference is kept for each clickable view, seven in all, and each is needed only so
   * that unbind can remove its listener.
   */
  private View viewPhotoRl;

  private View viewPersonalInformationRl;

  private View viewVersionUpdateRl;

  private View viewBackstageRl;

  private View viewAboutRl;

  private View viewTermsPrivacyRl;

  private View viewLtMainTitleLeft;

  /**
   * target must be final because all seven anonymous listeners capture it.
   */
  @UiThread
  public AppSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order; if one throws, the fields and listeners set before it stay
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.Photo_Rl, "field 'PhotoRl' and method 'onViewClicked'");
    target.PhotoRl = Utils.castView(view, R.id.Photo_Rl, "field 'PhotoRl'", RelativeLayout.class);
    viewPhotoRl = view;
    // A debounced listener drops a tap that arrives while a previous tap is still being
    // dispatched, so rapid repeated taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PersonalInformation_Rl, "field 'PersonalInformationRl' and method 'onViewClicked'");
    target.PersonalInformationRl = Utils.castView(view, R.id.PersonalInformation_Rl, "field 'PersonalInformationRl'", RelativeLayout.class);
    viewPersonalInformationRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.VersionUpdate_Rl, "field 'VersionUpdateRl' and method 'onViewClicked'");
    target.VersionUpdateRl = Utils.castView(view, R.id.VersionUpdate_Rl, "field 'VersionUpdateRl'", RelativeLayout.class);
    viewVersionUpdateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Backstage_Rl, "field 'BackstageRl' and method 'onViewClicked'");
    target.BackstageRl = Utils.castView(view, R.id.Backstage_Rl, "field 'BackstageRl'", RelativeLayout.class);
    viewBackstageRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.About_Rl, "field 'AboutRl' and method 'onViewClicked'");
    target.AboutRl = Utils.castView(view, R.id.About_Rl, "field 'AboutRl'", RelativeLayout.class);
    viewAboutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TermsPrivacy_Rl, "field 'TermsPrivacyRl' and method 'onViewClicked'");
    target.TermsPrivacyRl = Utils.castView(view, R.id.TermsPrivacy_Rl, "field 'TermsPrivacyRl'", RelativeLayout.class);
    viewTermsPrivacyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound after the rows but goes to the same onViewClicked, so that method has
    // to tell it apart from the rows by id.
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
    target.AboutImg = Utils.findRequiredViewAsType(source, R.id.About_Img, "field 'AboutImg'", ImageView.class);
    target.VersionUpdateImg = Utils.findRequiredViewAsType(source, R.id.VersionUpdate_Img, "field 'VersionUpdateImg'", ImageView.class);
    // BackstageCb is bound as a field only. Taps on the Backstage row reach onViewClicked through
    // BackstageRl, and the check box itself gets no listener from this binding.
    target.BackstageCb = Utils.findRequiredViewAsType(source, R.id.Backstage_Cb, "field 'BackstageCb'", CheckBox.class);
    target.TermsPrivacyImg = Utils.findRequiredViewAsType(source, R.id.TermsPrivacy_Img, "field 'TermsPrivacyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check stops a repeated unbind before it reaches the view references, which are already
    // null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.PhotoRl = null;
    target.PersonalInformationRl = null;
    target.VersionUpdateRl = null;
    target.BackstageRl = null;
    target.AboutRl = null;
    target.TermsPrivacyRl = null;
    target.ltMainTitleLeft = null;
    target.ltMainTitle = null;
    target.AboutImg = null;
    target.VersionUpdateImg = null;
    target.BackstageCb = null;
    target.TermsPrivacyImg = null;

    // Listeners are detached after the fields are nulled. These view references are separate from
    // the target's fields, so the order between the two groups does not matter.
    viewPhotoRl.setOnClickListener(null);
    viewPhotoRl = null;
    viewPersonalInformationRl.setOnClickListener(null);
    viewPersonalInformationRl = null;
    viewVersionUpdateRl.setOnClickListener(null);
    viewVersionUpdateRl = null;
    viewBackstageRl.setOnClickListener(null);
    viewBackstageRl = null;
    viewAboutRl.setOnClickListener(null);
    viewAboutRl = null;
    viewTermsPrivacyRl.setOnClickListener(null);
    viewTermsPrivacyRl = null;
    viewLtMainTitleLeft.setOnClickListener(null);
    viewLtMainTitleLeft = null;

    // Clearing target last marks the binding as spent for the guard above.
    this.target = null;
  }
}
