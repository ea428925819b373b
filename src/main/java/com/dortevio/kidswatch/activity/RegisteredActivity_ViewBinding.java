/*
 * Connects RegisteredActivity's annotated view fields to the views in an inflated layout, finding
 * each one by its resource id. The constructor fills all eight fields at once, and unbind() sets
 * them back to null so the views can be released. A binding can be cleared only once.
 */
package com.dortevio.kidswatch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CountDownButton;

/**
 * 注册
 */
public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
    /**
     * Holds the activity while bound; it is set to null by unbind() and also serves as the
     * already-cleared marker.
     */
    protected T target;

    @UiThread
    public RegisteredActivity_ViewBinding(T target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view
        // has another type; the quoted field name appears in that error.
        target.ltMainTitleLeft = Utils.findRequiredViewAsType(source, R.id.lt_main_title_left, "field 'ltMainTitleLeft'",
                TextView.class);
        target.ltMainTitle = Utils.findRequiredViewAsType(source, R.id.lt_main_title, "field 'ltMainTitle'", TextView.class);
        target.RegisteredCancelImg = Utils.findRequiredViewAsType(source, R.id.Registered_Cancel_Img, "field 'RegisteredCancelImg'", ImageView.class);
        target.RegisteredUsermaneEdt = Utils.findRequiredViewAsType(source, R.id.Registered_Usermane_Edt, "field 'RegisteredUsermaneEdt'", EditText.class);
        target.SendBtn = Utils.findRequiredViewAsType(source, R.id.Send_Btn, "field 'SendBtn'", CountDownButton.class);
        target.RegisteredCodeEdt = Utils.findRequiredViewAsType(source, R.id.Registered_Code_Edt, "field 'RegisteredCodeEdt'", EditText.class);
        target.Rem_Protocol_CheckBox = Utils.findRequiredViewAsType(source, R.id.Rem_Protocol_CheckBox, "field 'Rem_Protocol_CheckBox'", CheckBox.class);
        target.RegisteredNextBtn = Utils.findRequiredViewAsType(source, R.id.Registered_Next_Btn, "field 'RegisteredNextBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails at once rather than touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ltMainTitleLeft = null;
        target.ltMainTitle = null;
        target.RegisteredCancelImg = null;
        target.RegisteredUsermaneEdt = null;
        target.SendBtn = null;
        target.RegisteredCodeEdt = null;
        target.Rem_Protocol_CheckBox = null;
        target.RegisteredNextBtn = null;

        // Cleared last so the null check above rejects any later call.
        this.target = null;
    }
}
