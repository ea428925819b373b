// Stand-in for AVLoadingIndicatorView's BallPulseIndicator (not served by any registry): three dots in a row.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.wang.avi.Indicator;

public class BallPulseIndicator extends Indicator {

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float step = b.width() / 3f;
        float radius = Math.min(step / 3f, b.height() / 2f);
        for (int i = 0; i < 3; i++) {
            // The dots stay still here; the library pulses them in turn.
            canvas.drawCircle(b.left + step * (i + 0.5f), b.exactCenterY(), radius, paint);
        }
    }
}
