/*
 * Shows a battery level either as one of five prebuilt bitmaps or as a vertical outline with a
 * coloured fill. The attribute constructor reads orientation, colour and power from the Battery
 * styleable and decodes the bitmaps once. onMeasure keeps width and height current for the vector
 * drawing. onDraw chooses the path by orientation on each frame. setPower and setColor change the
 * shared state and invalidate, so the next onDraw uses the new values.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dortevio.kidswatch.R;

/**
 * 自定义电池电量控件
 */
public class BatteryView extends View {

	/**
	 * 电池的颜色
	 */
	private int mColor;
	/**
	 * 电池的长宽
	 */
	private int width, height;
	/**
	 * 电池电量和电池是水平的还是垂直的
	 */
	private int mPower = 100, orientation;

	private Bitmap mNoBattery = null;
	private Bitmap mOneBattery = null;
	private Bitmap mTwoBattery = null;
	private Bitmap mThreeBattery = null;
	private Bitmap mFullBattery = null;

	private Paint mPaint = null;

	public BatteryView(Context context) {
		super(context);
	}

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor creates the paint and decodes the bitmaps, and only the bitmap
		// path draws with them; the single-argument constructor leaves all of them null.
		mPaint = new Paint();
		// 获取风格
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.Battery);

		/* 读自定义属性的颜色 */
		mColor = ta.getColor(1, 0);

		/* 读自定义属性 是垂直的在上面还是水平的在旁边 */
		orientation = ta.getInt(0, 0);

		/* 获取电量 */
		mPower = ta.getInt(2, 100);

		width = getMeasuredWidth();
		height = getMeasuredHeight();

		ta.recycle();// 所有的一切都有了，就回收掉吧。

		// Each bitmap is decoded once here and drawn at its natural size from the top-left corner,
		// so the view's size does not scale it.
		mNoBattery = BitmapFactory.decodeResource(getResources(), R.drawable.nobattery);
		mOneBattery = BitmapFactory.decodeResource(getResources(), R.drawable.onebattery);
		mTwoBattery = BitmapFactory.decodeResource(getResources(), R.drawable.twobattery);
		mThreeBattery = BitmapFactory.decodeResource(getResources(), R.drawable.threebattery);
		mFullBattery = BitmapFactory.decodeResource(getResources(), R.drawable.fullbattery);
		
		this.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Refreshed on every measure pass because drawVerticalBattery derives all of its geometry
		// from these two fields.
		width = getMeasuredWidth();
		height = getMeasuredHeight();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/* 画电池 */
		// 默认的电池是横着的
		if (orientation == 0) {
			// Orientation 0 uses the bitmaps, and any other value uses the vector drawing.
			drawHorizontalBatteryNew(canvas);
		} else {// 电池是竖着的
			drawVerticalBattery(canvas);
		}
	}

	/**
	 * Picks a bitmap by band: up to 16 gives none, 17–28 one, 29–53 two, 54–62 three, and 63–100
	 * full. For example, 45 draws the two-bar image. A value above 100 matches no band, so nothing
	 * is drawn.
	 */
	private void drawHorizontalBatteryNew(Canvas canvas) {

		/* 按电量选择对应的电池图片 */
		if (mPower <= 16){
			canvas.drawBitmap(mNoBattery, 0, 0, mPaint);
		} else if (mPower > 16 && mPower <= 28) {
			canvas.drawBitmap(mOneBattery, 0, 0, mPaint);
		} else if (mPower > 28 && mPower <= 53) {
			canvas.drawBitmap(mTwoBattery, 0, 0, mPaint);
		} else if (mPower > 53 && mPower <= 62) {
			canvas.drawBitmap(mThreeBattery, 0, 0, mPaint);
		} else if (mPower > 62 && mPower <= 100){
			canvas.drawBitmap(mFullBattery, 0, 0, mPaint);
		}
		
	}


	private void drawHorizontalBattery(Canvas canvas) {
		Paint p = new Paint();
		/* 设置画笔颜色 */
		p.setColor(mColor);

		p.setStyle(Paint.Style.STROKE);
		/* 设置空心长方形边框的宽度 */
		float bWidth = (float) width / 20;
		float con = (float) bWidth / 2;
		p.setStrokeWidth(bWidth);

		/* 指定长方形的最小x y 和最大x y */
		RectF rect = new RectF(con, con, width - bWidth - con, height - con);
		p.setColor(Color.BLACK);
		canvas.drawRect(rect, p);
		p.setStrokeWidth(0);
		p.setStyle(Paint.Style.FILL);
		float pWidth = (float) (width - 2 * bWidth) * mPower / 100;
		/* 画电量 */
		RectF rect2 = new RectF(bWidth, bWidth, pWidth, height - bWidth);
		if (mPower < 30) {
			p.setColor(Color.RED);
		}
		if (mPower >= 30 && mPower < 50) {
			p.setColor(Color.BLUE);
		}
		if (mPower >= 50) {
			p.setColor(Color.GREEN);
		}

		canvas.drawRect(rect2, p);
		/* 画电池的帽 */
		RectF rect3 = new RectF(width - bWidth, height * 0.25f, width,
				height * 0.75f);
		/* 设置画笔颜色 */
		p.setColor(Color.BLACK);
		canvas.drawRect(rect3, p);
	}

	/**
	 * The stroke is height/20 and mcon is that value rounded, which reserves the cap strip at the
	 * top. The fill starts lower as power falls. With width 40, height 100 and power 75: bHeight
	 * is 5 and mcon is 5. pHeight is (100−5−5)·25/100 = 22.5, so the fill runs from y 32.5 to 95.
	 * The cap spans x 10–30 and y 0–5. Everything is drawn in mColor.
	 */
	private void drawVerticalBattery(Canvas canvas) {
		Paint p = new Paint();
		/* 设置画笔颜色 */
		p.setColor(mColor);

		p.setStyle(Paint.Style.STROKE);
		/* 设置空心长方形边框的宽度 */
		float bHeight = (float) height / 20;
		float con = (float) bHeight / 2;
		p.setStrokeWidth(bHeight);

		/* 指定长方形的最小x y 和最大x y */
		int mcon = (int) (bHeight + 0.5f);
		RectF rect = new RectF(con, con + mcon, width - con, height - con);
		canvas.drawRect(rect, p);

		p.setStrokeWidth(0);
		/* 画电量 */
		float pHeight = (float) (height - mcon - bHeight) * (100 - mPower)
				/ 100;
		/* 画电池的电量部分 */
		RectF rect2 = new RectF(bHeight, mcon + bHeight + pHeight, width
				- bHeight, height - bHeight);
		p.setStyle(Paint.Style.FILL);
		canvas.drawRect(rect2, p);

		/* 画电池的帽 */
		RectF rect3 = new RectF(width / 4f, 0, width * 0.75f, mcon);
		canvas.drawRect(rect3, p);

	}

	/**
	 * Only the vertical drawing reads mColor; the bitmap path draws with its paint as created.
	 */
	public void setColor(int color) {
		mColor = color;
		invalidate();

	}

	public int getPower() {
		return mPower;
	}

	/**
	 * A negative value is stored as 100, so −1 shows as full. Values above 100 are kept as given.
	 */
	public void setPower(int power) {
		this.mPower = power;
		if (mPower < 0) {
			mPower = 100;
		}
		// 刷新当前的View.
		invalidate();
	}

}
