/*
 * Shows a dialog for picking a date or a time and hands the choice back as a formatted string. The
 * constructor stores the context, start value and type, then builds and shows the dialog at once;
 * type DATE hides the time picker and TIME hides the date picker. Every picker change runs
 * onDateChanged, which rebuilds dateTime from both pickers and puts it in the title, so the title
 * shows the pending value. The confirm button passes dateTime and type to a listener held in a
 * static field shared by every instance.
 */
package com.dortevio.kidswatch.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dortevio.kidswatch.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * Static, so the last listener registered serves every dialog, including ones already open; it
     * is read only when confirm is pressed.
     */
    private static DateTimeSelectListener dateTimeSelectListener;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog alertDialog;
    private String initDateTime;
    private Context context;
    private String dateTime;
    private int type;
    public static final int TIME = 1;
    public static final int DATE = 0;
    /**
     * Output patterns are "HH:mm" for TIME and "yyyy-MM-dd" for DATE; df points at whichever one
     * the type selects.
     */
    SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


    /**
     * Building the object already shows the dialog, so there is no separate show call. Any type
     * other than DATE or TIME keeps both pickers visible and formats with "HH:mm".
     */
    public DateTimePickDialogUtil(Context context, String initDateTime, int type) {
        this.context = context;
        this.initDateTime = initDateTime;
        this.type = type;
        dateTimePicKDialog();

    }

    public static void setonDateTimeSelectListener(DateTimeSelectListener mDateTimeSelectListener) {
        dateTimeSelectListener = mDateTimeSelectListener;
    }

    /**
     * Sets both pickers from initDateTime, parsed with the pattern for the type. With no start
     * value, or one that fails to parse, the pickers show the current date and time. Example: type
     * TIME with "08:30" sets the clock to 8 and 30; the parsed date fields are not shown, since
     * the date picker is hidden.
     */
    public void init(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        if (initDateTime == null || "".equals(initDateTime)) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // This string only becomes the dialog title; the calendar itself keeps the current
            // time.
            initDateTime = year + "-" + month + "-" + day + "- " + hour + ":" + minute;
        } else {
            if (type == DATE) {
                df = this.dateSdf;

            } else {
                df = this.timeSdf;
            }
            try {
                // A value that does not match the pattern leaves the calendar at the current time
                // and only prints the stack trace.
                calendar.setTime(df.parse(initDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
        }
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(calendar
                .get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar
                .get(Calendar.MINUTE));
    }

    public AlertDialog dateTimePicKDialog() {
        View dateTimeLayout = View.inflate(context, R.layout.view_data_time_pick_dialog, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

        if (type == DATE) {
            timePicker.setVisibility(View.GONE);
        } else if (type == TIME) {
            datePicker.setVisibility(View.GONE);
        }
        // The time listener is attached after init, so setting the start hour and minute cannot
        // reach onDateChanged before alertDialog exists.
        init(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        Button cancelBtn = (Button) dateTimeLayout.findViewById(R.id.btn_cancel);
        Button makesureBtn = (Button) dateTimeLayout.findViewById(R.id.btn_makesure);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        makesureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From API 21 the value is rebuilt here from the pickers, using getHour and
                // getMinute from API 23 (M) on. Below 21, dateTime keeps the value last computed
                // by onDateChanged.
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentapiVersion >= 21) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(datePicker.getYear(),
                                 datePicker.getMonth(),
                                 datePicker.getDayOfMonth(), currentapiVersion >= android.os.Build.VERSION_CODES.M ?
                                 timePicker.getHour() : timePicker.getCurrentHour(), currentapiVersion >= android.os.Build.VERSION_CODES.M ?
                                 timePicker.getMinute() : timePicker.getCurrentMinute());

                    if (type == DATE) {
                        df = dateSdf;
                    } else {
                        df = timeSdf;
                    }

                    dateTime = df.format(calendar.getTime());
                }
                // With no listener registered, confirm just closes the dialog.
                if (dateTimeSelectListener != null) {
                    dateTimeSelectListener.onDateTimeSelectListener(dateTime, type);
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }

        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(initDateTime).setView(dateTimeLayout);
        alertDialog = builder.create();
        alertDialog.show();

        // Fills dateTime and the title with the initial picker values, so confirm has a value even
        // if nothing is changed; it must run after alertDialog is created.
        onDateChanged(null, 0, 0, 0);
        return alertDialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Time changes go through the same update path as date changes.
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(),
                     datePicker.getMonth(),
                     datePicker.getDayOfMonth(),
                     timePicker.getCurrentHour(),
                     timePicker.getCurrentMinute());

        if (type == DATE) {
            df = dateSdf;
        } else {
            df = timeSdf;
        }

        dateTime = df.format(calendar.getTime());

        alertDialog.setTitle(dateTime);
    }

    /**
     * Receives the formatted value and the type (DATE or TIME) the dialog was opened with.
     */
    public interface DateTimeSelectListener {
        void onDateTimeSelectListener(String dateTime, int type);
    }

}
