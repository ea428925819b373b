/*
 * Declares six setters for a loading layout: its pull, refreshing, release and last-updated
 * labels, its drawable and its typeface.
 */
package com.dortevio.kidswatch.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);
    void setRefreshingLabel(CharSequence refreshingLabel);
    void setReleaseLabel(CharSequence releaseLabel);
    void setLastUpdatedLabel(CharSequence label);
    void setLoadingDrawable(Drawable drawable);
    void setTextTypeface(Typeface tf);
}
