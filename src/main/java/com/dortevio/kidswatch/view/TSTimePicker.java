package com.dortevio.kidswatch.view;

import android.content.Context;
import android.widget.TimePicker;

/**
 * The hour and minute wheel shown by TSTimePickerDialog.
 */
public class TSTimePicker extends TimePicker {

    /**
     * Made only in code; there is no constructor taking an AttributeSet.
     */
    public TSTimePicker(Context context) {
        super(context);
    }
}
