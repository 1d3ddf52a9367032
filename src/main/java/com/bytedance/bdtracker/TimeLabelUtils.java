/*
 * Turns a timestamp into a coarse label relative to now: today, this week or this month as string
 * resources, otherwise year/month text. getTimeLabel tests the buckets from narrowest to widest,
 * so the first match wins.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import com.valrinix.iplay.box.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class  TimeLabelUtils{
    public static String getTimeLabel(final Context context, long timestamp) {
        Calendar nowC = Calendar.getInstance();
        nowC.setTime(new Date(System.currentTimeMillis()));
        Calendar mediaC = Calendar.getInstance();
        mediaC.setTimeInMillis(timestamp);
        // A time earlier today is also in this week and month, which is why the day test must come
        // first.
        if (isSameDay(nowC, mediaC)) {
            return context.getString(R.string.selector_this_today);
        }
        if (isSameWeek(nowC, mediaC)) {
            return context.getString(R.string.selector_this_week);
        }
        if (isSameMonth(nowC, mediaC)) {
            return context.getString(R.string.selector_this_month);
        } else {
            Date date = new Date(timestamp);
            // Formats with the default locale and time zone as a four-digit year, a slash and a
            // two-digit month.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM");
            return dateFormat.format(date);
        }
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameWeek(Calendar cal1, Calendar cal2) {
        // Compares week-based year, not calendar year, so days around New Year that share a week
        // still match. The week start follows the default locale.
        return cal1.getWeekYear() == cal2.getWeekYear() &&
                cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
    }

    public static boolean isSameMonth(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }
}
