// Stand-in for the lcrapiddeveloplibrary AliFooter (not served by any registry): the SpringView footer, a spinner with "正在加载更多…" when isShowText.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

public class AliFooter extends DragView {

    public AliFooter(Context context, boolean isShowText) {
        super(context, isShowText ? "正在加载更多…" : null);
    }
}
