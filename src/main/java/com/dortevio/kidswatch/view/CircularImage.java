package com.dortevio.kidswatch.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image without a ring (the inner picture of a map marker).
 */
public class CircularImage extends CircleImageView {

    /**
     * The ring width starts at 0, so no ring is drawn unless it is set.
     */
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
