package com.dortevio.kidswatch.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.kidswatch.R;

/**
 * The title bar: a back text (R.id.lt_main_title_left, hidden until setMainTitleLeftVisible),
 * the title (R.id.lt_main_title) and a right icon (R.id.lt_main_title_right, hidden until
 * setMainTitleRightDrawable). The ids let screens bind clicks to them; the back text closes the
 * host Activity unless a screen sets its own listener. Views declared inside it in a layout
 * follow these three.
 */
public class CustomToolbar extends LinearLayout {

    private final TextView mLeft;
    private final TextView mTitle;
    private final ImageView mRight;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, used for both the back text and the right icon.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        mLeft = new TextView(context);
        // Screens find these three views by their ids, so the ids must not change.
        mLeft.setId(R.id.lt_main_title_left);
        mLeft.setText(R.string.layout_back);
        mLeft.setPadding(pad, pad, pad, pad);
        mLeft.setVisibility(GONE);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished. In any other context the tap does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // The three views are added in the constructor, so any children declared in a layout come
        // after them.
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTitle = new TextView(context);
        mTitle.setId(R.id.lt_main_title);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        // Width 0 with weight 1 gives the title all the width the side views leave.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRight = new ImageView(context);
        mRight.setId(R.id.lt_main_title_right);
        mRight.setPadding(pad, pad, pad, pad);
        mRight.setVisibility(GONE);
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMainTitle(String title) {
        mTitle.setText(title);
    }

    public void setMainTitleLeftVisible() {
        mLeft.setVisibility(VISIBLE);
    }

    public void setMainTitleRightDrawable(int resId) {
        // The icon shows only once this is called.
        mRight.setImageResource(resId);
        mRight.setVisibility(VISIBLE);
    }
}
