/*
 * Keeps a sparse map from page index to the object the adapter returned for it. populate
 * reconciles that map with the pages within the limit of mCurItem, instantiating missing ones and
 * destroying the rest inside startUpdate/finishUpdate. Layout maps each child back to its page and
 * shifts it by whole widths from the current page. populate does nothing until there is a window
 * and an adapter with pages, and onAttachedToWindow runs it again.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that loads lazily: only the current page and offscreenPageLimit pages on each
 * side of it are made (none by default). Pages sit side by side one width apart, so only the
 * current one is on screen. Like ViewPager it makes its pages once it is attached to a window,
 * and pages change only through setCurrentItem.
 */
public class LazyViewPager extends ViewGroup {

    private PagerAdapter mAdapter;
    /**
     * Keys are page indexes and values are whatever instantiateItem returned, which is not
     * necessarily a View.
     */
    private final SparseArray<Object> mItems = new SparseArray<>();
    private int mCurItem;
    private int mOffscreenPageLimit;
    private OnPageChangeListener mOnPageChangeListener;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        // Emptying the map makes populate instantiate every in-range page from the new adapter.
        mItems.clear();
        populate();
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(limit, 0);
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setCurrentItem(int item) {
        if (mAdapter != null) {
            // With 3 pages, item 5 becomes 2. With 0 pages, the result is 0. Without an adapter,
            // the value is stored unclamped.
            item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        }
        // Re-selecting the current page skips populate and the listener.
        if (item == mCurItem) {
            return;
        }
        mCurItem = item;
        populate();
        requestLayout();
        if (mOnPageChangeListener != null) {
            // Reports an offset of 0 and then the selection at once, because page changes are not
            // animated.
            mOnPageChangeListener.onPageScrolled(item, 0f, 0);
            mOnPageChangeListener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    /**
     * Makes the pages in range, drops those out of it and tells the adapter which page is shown.
     */
    private void populate() {
        // The window token is null until the view is attached, which is why attaching triggers
        // this again.
        if (mAdapter == null || getWindowToken() == null || mAdapter.getCount() == 0) {
            return;
        }
        mAdapter.startUpdate(this);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object item = mItems.get(i);
            // With current 2 and limit 1, pages 1 to 3 are kept or made, and pages 0 and 4 are
            // destroyed if they exist.
            boolean inRange = Math.abs(i - mCurItem) <= mOffscreenPageLimit;
            if (inRange && item == null) {
                mItems.put(i, mAdapter.instantiateItem(this, i));
            } else if (!inRange && item != null) {
                mAdapter.destroyItem(this, i, item);
                mItems.remove(i);
            }
        }
        // Tells the adapter which object is on screen. This is null if that page was not
        // instantiated.
        mAdapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        mAdapter.finishUpdate(this);
    }

    /**
     * Finds a child's page through isViewFromObject. A child matching no object is treated as the
     * current page.
     */
    private int pageOf(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mAdapter.isViewFromObject(child, mItems.valueAt(i))) {
                return mItems.keyAt(i);
            }
        }
        return mCurItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for EXACTLY and AT_MOST and gives 0 for
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With width 400, page 3 while current is 2 starts 400 px right of the padding, which
            // is off screen.
            int left = getPaddingLeft() + (pageOf(child) - mCurItem) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }
}
