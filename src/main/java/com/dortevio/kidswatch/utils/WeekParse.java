package com.dortevio.kidswatch.utils;

import android.content.Context;

import com.dortevio.kidswatch.R;

/**
 * Turns a week mask into day names.
 */
public class WeekParse {

    /**
     * The days a 7-character mask picks, Monday first ("1010000" gives "Mon Wed"); a null mask
     * gives an empty text.
     */
    public static String setWeekStr(Context context, String week) {
        String[] days = context.getResources().getStringArray(R.array.week_list);
        StringBuilder sb = new StringBuilder();
        // A shorter mask covers only its first days, and characters past the day list are ignored.
        // Any character but '1' means the day is off.
        for (int i = 0; week != null && i < week.length() && i < days.length; i++) {
            if (week.charAt(i) == '1') {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(days[i]);
            }
        }
        return sb.toString();
    }
}
