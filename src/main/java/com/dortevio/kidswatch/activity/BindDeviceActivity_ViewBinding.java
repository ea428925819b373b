/*
 * Binds BindDeviceActivity's views with Butter Knife. The constructor looks up each required view
 * in source, checks its type and stores it in the matching field of target. It also wires the back
 * title and the next button to target.onClick through debouncing listeners. unbind reverses this:
 * it nulls every field, detaches both listeners and drops target, and calling it twice throws.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;

public class BindDeviceActivity_ViewBinding<T extends BindDeviceActivity> implements Unbinder {

    /**
     * Non-null until unbind, which uses null to detect a second call.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener of the title-left view; the next field
     * does the same for the next button.
     */
    private View view2131690607;
    private View view2131689750;

    @UiThread
    public BindDeviceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click wiring. findRequiredView throws if the id
        // is absent from the layout, and castView throws if the view is not a TextView.
        target.ltMainTitleLeft = Utils.castView(
                view = Utils.findRequiredView(source,
                        R.id.lt_main_title_left, "field 'ltMainTitleLeft' and method 'onClick'"),
                R.id.lt_main_title_left, "field 'ltMainTitleLeft'", TextView.class);
        view2131690607 = view;
        // Butter Knife's debouncing listener ignores rapid repeated clicks, so a double tap cannot
        // call finish or next twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onClick
                        (finder);
            }

        });
        target.ltMainTitle = Utils.findRequiredViewAsType(
                source, R.id.lt_main_title,
                "field 'ltMainTitle'", TextView.class);
        target.headViewImg = Utils.findRequiredViewAsType(
                source, R.id.headView_img, "field " +
                        "'headViewImg'", CircleImageView.class);
        target.headViewNameTv = Utils.findRequiredViewAsType(
                source, R.id.headView_name_tv,
                "field 'headViewNameTv'", TextView.class);
        target.bindDeviceTypeTv = Utils.findRequiredViewAsType(
                source, R.id.bind_device_type_tv,
                "field 'bindDeviceTypeTv'", TextView.class);
        target.bindDeviceSnTv = Utils.findRequiredViewAsType(
                source, R.id.bind_device_sn_tv, "field " +
                        "'bindDeviceSnTv'", TextView.class);
        target.bindDeviceWatchPhoneEdt = Utils.findRequiredViewAsType(
                source, R.id.bind_device_watchPhone_edt,
                "field 'bindDeviceWatchPhoneEdt'", EditText.class);
        target.bindDeviceOfflineLl = Utils.findRequiredViewAsType(
                source, R.id.bind_device_offline_ll,
                "field 'bindDeviceOfflineLl'", LinearLayout.class);
        target.bindDeviceWatchPhoneLl = Utils.findRequiredViewAsType(
                source, R.id.bind_device_watchPhone_ll,
                "field 'bindDeviceWatchPhoneLl'", LinearLayout.class);
        // The next button gets no field in the activity; it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(
                source, R.id.bind_device_next_btn, "method 'onClick'");
        view2131689750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onClick
                        (finder);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ltMainTitleLeft = null;
        target.ltMainTitle = null;
        target.headViewImg = null;
        target.headViewNameTv = null;
        target.bindDeviceTypeTv = null;
        target.bindDeviceSnTv = null;
        target.bindDeviceWatchPhoneEdt = null;
        target.bindDeviceOfflineLl = null;
        target.bindDeviceWatchPhoneLl = null;

        // Detaching the listeners stops the views from keeping the activity alive through the
        // anonymous classes that capture target.
        view2131690607.setOnClickListener(null);
        view2131690607 = null;
        view2131689750.setOnClickListener(null);
        view2131689750 = null;

        this.target = null;
    }
}
