/*
 * Places one point for each list entry, evenly spaced across the width, at a height scaled against
 * the largest step count. It then fills the shape from the line down to the axis, strokes the line
 * and draws the axis. A single Paint is reused, with its style and colour switched before each
 * element, so the drawing order decides what overlaps.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dortevio.kidswatch.model.DeviceStepListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The week's steps as an area chart: one point a day in list order, the area under the line
 * filled, each day's steps above its point and its date (MM/dd) below the axis.
 */
public class AreaChart01View extends View {

    /**
     * A private copy, so later changes to the caller's list do not show until setData runs again.
     */
    private final List<DeviceStepListResult.DeviceStepSimpleResult> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AreaChart01View(Context context) {
        this(context, null);
    }

    public AreaChart01View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 12sp text height in pixels, also used as the unit for the chart's margins.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<DeviceStepListResult.DeviceStepSimpleResult> list) {
        mData.clear();
        mData.addAll(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mData.size();
        if (n == 0) {
            return;
        }
        float text = mPaint.getTextSize();
        // One text height at each side and two above and below leave room for the step labels over
        // the points and the dates under the axis.
        float left = getPaddingLeft() + text, right = getWidth() - getPaddingRight() - text;
        float top = getPaddingTop() + 2 * text, bottom = getHeight() - getPaddingBottom() - 2 * text;
        // Starting at 1 keeps the division below from dividing by zero when every day has 0 steps,
        // so those points sit on the axis.
        int max = 1;
        for (DeviceStepListResult.DeviceStepSimpleResult d : mData) {
            max = Math.max(max, d.Steps);
        }
        // One entry gives a step of 0 and draws at left. For example, left 20, right 320 and 7
        // days give 50 px between points.
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            // The product is float arithmetic, so large step counts cannot overflow an int. For
            // example, with max 8000, a day of 4000 sits halfway between bottom and top.
            float x = left + i * step, y = bottom - (bottom - top) * mData.get(i).Steps / max;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(String.valueOf(mData.get(i).Steps), x, y - text / 2, mPaint);
            String date = mData.get(i).StepDateStr;
            // Characters 4 to 8 become "MM/dd", so "12345678" shows as "56/78". Shorter strings
            // are drawn unchanged.
            if (date != null && date.length() >= 8) {
                date = date.substring(4, 6) + "/" + date.substring(6, 8);
            }
            canvas.drawText(date == null ? "" : date, x, bottom + 1.5f * text, mPaint);
        }
        // The copy of the line is closed down to the axis at the last and first x, giving the area
        // under the line.
        Path area = new Path(line);
        area.lineTo(left + (n - 1) * step, bottom);
        area.lineTo(left, bottom);
        area.close();
        // The fill is drawn after the labels, and its 0x66 alpha lets labels it covers still show
        // through.
        mPaint.setColor(0x6633B5E5);
        canvas.drawPath(area, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF0099CC);
        canvas.drawPath(line, mPaint);
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
    }
}
