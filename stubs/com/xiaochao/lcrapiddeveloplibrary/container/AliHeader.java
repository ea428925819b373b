// Stand-in for the lcrapiddeveloplibrary AliHeader (not served by any registry): the SpringView header, a spinner with "正在刷新…" when isShowText.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

public class AliHeader extends DragView {

    public AliHeader(Context context, boolean isShowText) {
        super(context, isShowText ? "正在刷新…" : null);
    }
}
