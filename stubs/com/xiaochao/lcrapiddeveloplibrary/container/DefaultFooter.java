// Stand-in for the lcrapiddeveloplibrary DefaultFooter (not served by any registry): the SpringView footer, a spinner with "正在加载更多…".
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

public class DefaultFooter extends DragView {

    public DefaultFooter(Context context) {
        super(context, "正在加载更多…");
    }
}
