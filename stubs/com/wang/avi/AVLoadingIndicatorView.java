// Stand-in for AVLoadingIndicatorView (not served by any registry): a plain view that draws its Indicator and fades in when shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private Indicator indicator;
    private int color = Color.WHITE;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(Indicator d) {
        if (indicator != null) {
            indicator.setCallback(null);
        }
        indicator = d;
        if (d != null) {
            d.setColor(color);
            d.setCallback(this);
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.color = color;
        if (indicator != null) {
            indicator.setColor(color);
        }
        invalidate();
    }

    public void smoothToShow() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200).start();
    }

    /**
     * Hides at once, unlike the library, whose hide keeps a just-shown view up for a minimum time.
     */
    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size / 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The indicator is painted still here, while the library animates it.
        if (indicator != null) {
            indicator.setBounds(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            indicator.draw(canvas);
        }
    }
}
