/*
 * Builds an AlertDialog around a TSTimePicker preset to the given hour, minute and 12- or 24-hour
 * style. The positive button reads the picker back and hands it to the listener. The negative
 * button has no listener, so it only dismisses.
 */
package com.dortevio.kidswatch.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog to pick a time of day; OK hands the chosen hour and minute to the listener, Cancel
 * just closes it.
 */
public class TSTimePickerDialog extends AlertDialog {

    public TSTimePickerDialog(Context context, final OnTimeSetListener listener, int hourOfDay, int minute, boolean is24Hour) {
        super(context);
        final TSTimePicker picker = new TSTimePicker(context);
        picker.setIs24HourView(is24Hour);
        picker.setCurrentHour(hourOfDay);
        picker.setCurrentMinute(minute);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picker.clearFocus();
                // The listener is called without a null check, so it must be non-null whenever OK
                // can be tapped. It receives the picker itself as its view.
                listener.onTimeSet(picker, picker.getCurrentHour(), picker.getCurrentMinute());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public interface OnTimeSetListener {
        void onTimeSet(TSTimePicker view, int hourOfDay, int minute);
    }
}
