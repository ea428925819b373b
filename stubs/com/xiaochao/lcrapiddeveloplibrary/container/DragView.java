// Stand-in for the lcrapiddeveloplibrary BaseHeader/BaseFooter (not served by any registry): a spinner with an optional line of text, shown by SpringView while it works.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

class DragView extends LinearLayout implements SpringView.DragHander {

    DragView(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        if (text != null) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(Color.DKGRAY);
            tv.setPadding(pad, 0, 0, 0);
            addView(tv);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
