// Stand-in for the lcrapiddeveloplibrary DefaultHeader (not served by any registry): the SpringView header, a spinner with "正在刷新…".
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

public class DefaultHeader extends DragView {

    public DefaultHeader(Context context) {
        super(context, "正在刷新…");
    }
}
