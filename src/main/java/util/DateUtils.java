package util;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar questions the widgets ask about a date, answered in the device's time zone.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * A fresh Calendar is made per call in the default time zone and locale, so results follow the
     * device's current setting.
     */
    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Days from the start of the date's week to the date, 0–6. Weeks start on Sunday, the first
     * column of WeekDay's header row, so this is Calendar.DAY_OF_WEEK less one.
     */
    public static int daysSinceWeekStart(Date date) {
        return calendarOf(date).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public static int dayOfMonth(Date date) {
        return calendarOf(date).get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isCurrentMonth(Date date) {
        Calendar day = calendarOf(date);
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    /**
     * Day of month alone would also match the same date in another month, for example the 15th of
     * last month, so year and month are checked first.
     */
    public static boolean isToday(Date date) {
        return isCurrentMonth(date) && dayOfMonth(date) == dayOfMonth(new Date());
    }
}
