/*
 * Declares two setters that each take a View for an empty view.
 */
package com.dortevio.kidswatch.view;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyViewInternal(View emptyView);
    void setEmptyView(View v);
}
