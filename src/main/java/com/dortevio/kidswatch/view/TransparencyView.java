/*
 * A custom view that draws a 500 by 500 bitmap at its top-left corner on every draw. The bitmap is
 * created once in the constructor, and measuring uses the default View behavior.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dortevio.kidswatch.R;

public class TransparencyView extends View {
    private Bitmap mBitmap = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private Paint mPaint = new Paint();
    private Paint mPaintBg;

    public TransparencyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.TRANSPARENT);
        mPaintBg = new Paint();
        mPaintBg.setColor(getResources().getColor(R.color.color_background));
        // Allocated once per view at a fixed size, whatever size the view is measured to;
        // ARGB_8888 uses 4 bytes per pixel, so this takes 500×500×4 = 1,000,000 bytes.
        mBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBitmap, 0, 0, mPaintBg);
        canvas.clipRect(10, 10, 90, 90);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
