/*
 * Copies the R.drawable ids of the day and event markers into res, so that tests can compare the
 * resource id of a shown image against these fields.
 */
package res;

import com.lorvotro.todolist.planner.schedule.reminder.R;

/**
 * The images that mark a day's events.
 */
public final class DrawableIds {
    public static final int eventDot = R.drawable.event_dot;
    public static final int eventDotToday = R.drawable.event_dot_today;
    public static final int eventMarker = R.drawable.event_marker;
    public static final int otherMonthMarker = R.drawable.other_month_marker;
    public static final int todayMarker = R.drawable.today_marker;

    private DrawableIds() {
    }
}
