/*
 * Draws one timeline marker: a light grey vertical line through the whole height, a blue filled
 * dot centred on that line halfway down, and dark grey text to its right. The dp and sp sizes are
 * converted once in the constructor from the display metrics. setText asks for a new layout as
 * well as a redraw, because the measured width depends on the text.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A time line row marker: a vertical line through the full height, a dot on it at the middle
 * and the text (a time of day) beside the dot.
 */
public class TimeLineMarker extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDot;
    private String mText = "";

    public TimeLineMarker(Context context) {
        this(context, null);
    }

    public TimeLineMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        // mDot is the dot's radius, for example 10 px at density 2. It is also the unit for the
        // left inset and the gap before the text.
        mDot = 5 * dp;
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(2 * dp);
        mDotPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // Null is turned into an empty string, so measureText and drawText always get a string.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dot takes two radii, the gap one radius and one more radius is left after the text.
        // For example, radius 10 px and 60 px of text give 100 px before padding.
        int w = (int) (mDot * 4 + mTextPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        // The height is whichever is larger: the dot's diameter or one line of text.
        int h = (int) Math.max(mDot * 2, mTextPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft() + mDot;
        float y = getHeight() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), mLinePaint);
        canvas.drawCircle(x, y, mDot, mDotPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are centred on the dot's y.
        canvas.drawText(mText, x + mDot * 2, y - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
