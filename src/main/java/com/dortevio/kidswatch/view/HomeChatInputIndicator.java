/*
 * Draws a horizontal row of indicator dots, one per screen, with the selected one highlighted.
 * setMaxScreens sets the count and requests a relayout, and setLevel moves the highlight and
 * invalidates. onMeasure sizes the view to fit every dot unless the size is exact. onDraw centres
 * the row in the measured width and height. While the view is pressed, every dot uses the pressed
 * drawable, and drawableStateChanged redraws on each press change.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dortevio.kidswatch.R;

public class HomeChatInputIndicator extends View {
    private static final String TAG = "Launcher.ScreenIndicator";

    private static final int INDICATOR_MARGIN = 5;// Indicator的间距为5像素

    private Drawable mIndicatorNormal;
    /**
     * Both the focused and pressed drawables load the same resource, indicator_sel.
     */
    private Drawable mIndicatorFocused;
    private Drawable mIndicatorPressed;
    private int mCurrent = 0;
    private int mCount = 0;

    public HomeChatInputIndicator(Context context, AttributeSet atts) {
        super(context, atts);
        mIndicatorNormal = context.getResources().getDrawable(
                R.drawable.indicator_nor);
        mIndicatorFocused = context.getResources().getDrawable(
                R.drawable.indicator_sel);
        mIndicatorPressed = context.getResources().getDrawable(
                R.drawable.indicator_sel);
    }

    /**
     * Negative counts and the current count are ignored. A new count moves the selection to (count
     * + 1) / 2, so 5 gives index 3 and 4 gives index 2. A relayout is requested because the
     * measured width depends on the count.
     */
    public void setMaxScreens(int count) {
        if ((count >= 0) && (mCount != count)) {
            mCount = count;
            mCurrent = (count + 1) / 2;
            requestLayout();// 重新进行布局
        }
    }

    public void setLevel(int level) {// 更改当前索引，超出范围时取边界值
        // The comparison uses the raw level, so an out-of-range level can redraw even when it
        // clamps to the current index. With 5 dots, level 7 becomes 4; with 0 dots, any level
        // becomes 0.
        if (mCurrent != level) {
            if (level >= mCount)
                mCurrent = mCount > 0 ? mCount - 1 : 0;
            else if (level < 0)
                mCurrent = 0;
            else
                mCurrent = level;
            invalidate();
        }
    }

    protected void onDraw(Canvas canvas) {// 绘制索引控件
        super.onDraw(canvas);

        if (mCount > 0) {
            final int width = getMeasuredWidth();// 得到控件的宽度
            final int minimum = getIndicatorMinimumWidth();// 得到所有索引的总宽度
            // Centres the row: a width of 100 and a row of 40 start at 30. If the row is wider
            // than the view, the start is negative and the row is clipped at both edges.
            int xstart = (width - minimum) / 2;// 起始位置
            final int ystart = getMeasuredHeight();

            int right;
            int bottom;

            if (isPressed()) {

                Drawable idNormal = mIndicatorPressed;// 得到按下时的索引图标
                for (int i = 0; i < mCount; i++) {
                    // Despite its name, bottom holds the top edge, which centres the dot
                    // vertically. A height of 20 and a dot of 8 give a top of 6.
                    bottom = (ystart - idNormal.getIntrinsicHeight()) / 2;// 索引的起始纵坐标
                    right = xstart + idNormal.getIntrinsicWidth();// 得到每个索引的右坐标
                    idNormal.setBounds(new Rect(xstart, bottom, right, bottom
                            + idNormal.getIntrinsicHeight()));// 为图片要绘制的区域
                    idNormal.draw(canvas);
                    xstart = right + INDICATOR_MARGIN;
                }
            } else {
                for (int i = 0; i < mCount; i++) {
                    // Only the dot at mCurrent uses the focused drawable. If mCurrent is out of
                    // range, no dot is highlighted.
                    Drawable idNormal = mCurrent == i ? mIndicatorFocused
                            : mIndicatorNormal;
                    bottom = (ystart - idNormal.getIntrinsicHeight()) / 2;
                    right = xstart + idNormal.getIntrinsicWidth();
                    idNormal.setBounds(new Rect(xstart, bottom, right, bottom
                            + idNormal.getIntrinsicHeight()));
                    idNormal.draw(canvas);// 把索引绘制到画布上
                    xstart = right + INDICATOR_MARGIN;// 控制索引之间的间隔为5像素
                }
            }
        }
    }

    protected void drawableStateChanged() {// 按下状态变化时重绘
        super.drawableStateChanged();
        invalidate();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 测量索引控件
        final int measuredWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int measuredHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth;
        int measuredHeight;
        // In AT_MOST or UNSPECIFIED mode, the content size is used as is and the parent's limit is
        // not applied.
        if (measuredWidthMode == MeasureSpec.EXACTLY) {// 精确模式
            measuredWidth = widthSize;
        } else {
            measuredWidth = getMaxWidth();
        }
        if (measuredHeightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = getMaxHeight();
        }
        setMeasuredDimension(measuredWidth, measuredHeight);// 设置控件的宽度和高度
    }

    private int getIndicatorMinimumWidth() {// 得到所有索引排成一行时的总宽度
        if (mCount <= 0) {
            return 0;
        }

        if (isPressed()) {
            // The row width is (count−1) gaps plus the last dot. For 3 dots that are 10 wide:
            // 2·(10+5)+10 = 40. In the unpressed case, one focused dot is assumed to be among the
            // normal ones.
            return (mCount - 1)
                    * (mIndicatorPressed.getIntrinsicWidth() + INDICATOR_MARGIN)
                    + mIndicatorPressed.getIntrinsicWidth();
        } else {
            return (mCount - 1)
                    * (mIndicatorNormal.getIntrinsicWidth() + INDICATOR_MARGIN)
                    + mIndicatorFocused.getIntrinsicWidth();
        }
    }

    private int getMaxWidth() {// 得到索引的最大宽度
        if (mCount <= 0) {
            return 0;
        }

        // Uses the widest of the three drawables, so the measured width is never smaller than
        // either drawn row.
        int width = Math.max(mIndicatorNormal.getIntrinsicWidth(),
                mIndicatorFocused.getIntrinsicWidth());
        width = Math.max(width, mIndicatorPressed.getIntrinsicWidth());
        return (mCount - 1) * (width + INDICATOR_MARGIN) + width;
    }

    private int getMaxHeight() {// 得到索引的最大高度
        if (mCount <= 0) {
            return 0;
        }

        // The tallest of the three drawables sets the height, so any dot fits when centred.
        int height = Math.max(mIndicatorNormal.getIntrinsicHeight(),
                mIndicatorFocused.getIntrinsicHeight());
        height = Math.max(height, mIndicatorPressed.getIntrinsicHeight());
        return height;
    }
}
