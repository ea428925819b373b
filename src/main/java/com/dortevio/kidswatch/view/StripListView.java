package com.dortevio.kidswatch.view;

import android.content.Context;
import android.widget.ListView;

/**
 * The floor strip of an indoor map: a narrow list of the building's floors.
 */
public class StripListView extends ListView {

    public StripListView(Context context) {
        super(context);
    }

    /**
     * Accepts only a BaseStripAdapter, which draws the selected floor.
     */
    public void setStripAdapter(BaseStripAdapter adapter) {
        setAdapter(adapter);
    }
}
