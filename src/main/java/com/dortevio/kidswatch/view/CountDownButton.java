package com.dortevio.kidswatch.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A "send code" button. While count-down is enabled (the default), a click runs the click
 * listener and then makes the button unclickable for 60 s, showing the seconds left; at the end
 * the text comes back, the button is clickable again and the OnCountDownTimerListener runs.
 * Callers may make it clickable earlier with setClickable(true).
 */
public class CountDownButton extends Button {

    private static final long COUNT_DOWN_MS = 60 * 1000L;

    private boolean mEnableCountDown = true;
    private OnCountDownTimerListener mListener;
    private CountDownTimer mTimer;
    private CharSequence mText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableCountDown(boolean enable) {
        mEnableCountDown = enable;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The click listener runs first, while the button is still clickable; the count-down
        // starts after it.
        boolean handled = super.performClick();
        if (mEnableCountDown) {
            startCountDown();
        }
        return handled;
    }

    private void startCountDown() {
        // A second start, e.g. performClick called from code, restarts the timer. The label is
        // saved only on the first start, so a text like "42s" is never saved as the label.
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            mText = getText();
        }
        setClickable(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the first tick shows 60s: 59990 ms left gives (59990 + 999) / 1000
                // = 60.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Cleared so the next start saves the label again.
                mTimer = null;
                setText(mText);
                setClickable(true);
                if (mListener != null) {
                    mListener.onCountDownTimer();
                }
            }
        }.start();
    }

    public interface OnCountDownTimerListener {
        void onCountDownTimer();
    }
}
