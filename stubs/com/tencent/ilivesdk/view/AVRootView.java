// Plain stand-in for the Tencent iLive SDK (video calls, not rebuilt): the video surface, a plain view.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows nothing here; iLive draws the room's video into it.
 */
public class AVRootView extends View {
    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
