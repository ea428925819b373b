/*
 * Divides the width into equal slots, one per title. A tap's x picks the slot, and setTabIndex
 * records it and fires both listener callbacks back to back. onDraw paints every title, with the
 * selected one in blue, and a 3dp underline under the selected slot.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of equal-width tab titles; the selected one is drawn in blue and underlined. Tapping a tab
 * selects it and tells the listener.
 */
public class NavigationTabStrip extends View {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private static final int SELECTED = Color.parseColor("#2196F3");
    private static final int NORMAL = Color.parseColor("#757575");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Empty until setTitles, so drawing and touches do nothing before then.
     */
    private String[] mTitles = new String[0];
    /**
     * -1 means no tab is selected, so no title is blue and no underline is drawn.
     */
    private int mIndex = -1;
    private OnTabStripSelectedIndexListener mListener;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(16 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitles(String... titles) {
        mTitles = titles;
        invalidate();
    }

    /**
     * Selects a tab and tells the listener. Selecting the tab already selected does nothing unless
     * force is set.
     */
    public void setTabIndex(int index, boolean force) {
        // Out-of-range indexes are ignored, so they change nothing and notify no one.
        if (index < 0 || index >= mTitles.length || (index == mIndex && !force)) {
            return;
        }
        mIndex = index;
        invalidate();
        if (mListener != null) {
            // The start and end callbacks receive the same title and index, one right after the
            // other.
            mListener.onStartTabSelected(mTitles[index], index);
            mListener.onEndTabSelected(mTitles[index], index);
        }
    }

    public int getTabIndex() {
        return mIndex;
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting selects a tab. The width check avoids dividing by zero before
        // layout.
        if (event.getAction() == MotionEvent.ACTION_UP && mTitles.length > 0 && getWidth() > 0) {
            performClick();
            // With width 300 and 3 titles, x 250 gives 250*3/300 = 2.5, truncated to 2. An x at or
            // past the width gives 3, which setTabIndex rejects.
            setTabIndex((int) (event.getX() * mTitles.length / getWidth()), false);
        }
        // Consuming every event, including ACTION_DOWN, is what lets the later ACTION_UP arrive.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.length == 0) {
            return;
        }
        float tab = (float) getWidth() / mTitles.length;
        // ascent is negative, so this puts the text's visual middle on the view's vertical centre.
        float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < mTitles.length; i++) {
            mPaint.setColor(i == mIndex ? SELECTED : NORMAL);
            canvas.drawText(mTitles[i], tab * i + tab / 2, baseline, mPaint);
        }
        if (mIndex >= 0) {
            mPaint.setColor(SELECTED);
            // The underline spans the selected slot and is 3dp tall, flush with the bottom edge.
            canvas.drawRect(tab * mIndex, getHeight() - 3 * mDensity, tab * (mIndex + 1), getHeight(), mPaint);
        }
    }
}
