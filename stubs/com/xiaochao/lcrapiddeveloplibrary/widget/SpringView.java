// Stand-in for the lcrapiddeveloplibrary SpringView (not served by any registry): wraps one content view; pulling it down past its top refreshes, pulling it up past its end (with a footer set) loads more.
package com.xiaochao.lcrapiddeveloplibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class SpringView extends LinearLayout {

    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: the view shown above or below the content while it works. */
    public interface DragHander {
        View getView();
    }

    private OnFreshListener mListener;
    private DragHander mHeader;
    private DragHander mFooter;
    private View mContent;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        if (mContent != null) {
            mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    /**
     * The type is ignored in this stub, whose enum also lacks OVERLAP; SpringView's setType
     * switches between following the content and overlapping it.
     */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setHeader(DragHander header) {
        mHeader = replace(mHeader, header, 0);
    }

    public void setFooter(DragHander footer) {
        mFooter = replace(mFooter, footer, -1);
    }

    private DragHander replace(DragHander old, DragHander hander, int index) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = hander.getView();
        view.setVisibility(GONE);
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return hander;
    }

    /** Shows the header and asks the listener to refresh, as a pull down does. */
    public void callFresh() {
        show(mHeader);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /** Shows the footer and asks the listener for more, as a pull up does. */
    public void callLoadmore() {
        show(mFooter);
        if (mListener != null) {
            mListener.onLoadmore();
        }
    }

    private static void show(DragHander hander) {
        if (hander != null) {
            hander.getView().setVisibility(VISIBLE);
        }
    }

    public void onFinishFreshAndLoad() {
        if (mHeader != null) {
            mHeader.getView().setVisibility(GONE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(GONE);
        }
    }

    /** Tracks a vertical drag that starts where the content cannot scroll further; true once it is one. */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && mContent != null) {
            float dy = ev.getY() - mDownY;
            mDragging = Math.abs(dy) > mTouchSlop && (dy > 0 ? !mContent.canScrollVertically(-1)
                    : mFooter != null && !mContent.canScrollVertically(1));
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && mDragging) {
            mDragging = false;
            if (ev.getY() > mDownY) {
                callFresh();
            } else {
                callLoadmore();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        return true;
    }
}
