// Stand-in for the lcrapiddeveloplibrary AliFooter (not served by any registry): the SpringView footer, a spinner with "Loading more..." when isShowText.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

public class AliFooter extends DragView {

    public AliFooter(Context context, boolean isShowText) {
        super(context, isShowText ? "Loading more..." : null);
    }
}
