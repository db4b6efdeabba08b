/*
 * Checks what the widgets' remote lists show by adding each widget through WidgetHost, finding a
 * list by its view id, binding the service behind it and inflating every row. The five task lists
 * share one fixture and must all show the same sorted lines. The month grid and the week strip are
 * checked for their cell counts, today's cell and which cells carry event markers.
 */
package com.lorvotro.todolist.planner.schedule.reminder;

import static com.lorvotro.todolist.planner.schedule.reminder.WidgetHost.at;
import static com.lorvotro.todolist.planner.schedule.reminder.WidgetHost.task;
import static com.lorvotro.todolist.planner.schedule.reminder.WidgetHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetProvider;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeCalendarAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeTaskListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeWeeklyTaskAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.MediumNewAndListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.MediumTaskListAppWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import res.ColorIds;
import res.DrawableIds;
import res.WidgetIds;
import res.WidgetLayouts;

@RunWith(RobolectricTestRunner.class)
public class RemoteServicesTest {
    private final WidgetHost host = new WidgetHost();

    /**
     * The widget must be added before a list can be found, because the provider's update is what
     * gives the list its remote adapter.
     */
    private List<View> rows(Class<? extends AppWidgetProvider> provider, int layout, int listId) {
        return host.rows((AbsListView) host.add(provider, layout).findViewById(listId));
    }

    /** Today's open tasks, out of order, beside a completed one and yesterday's. */
    private List<String> todaysOpenTasks(Class<? extends AppWidgetProvider> provider, int layout, int listId, int titleId, int timeId) {
        // Task 3 is due today but has a completion time, and task 5 starts yesterday. Neither may
        // appear. The other three are saved out of start order, at 15, 9 and 12, so the expected
        // list also proves that rows are sorted by start time.
        host.saveTasks("[" + task(1, "Late", at(0, 15), 0, 0) + "," + task(2, "Early", at(0, 9), 0, 0) + ","
                + task(3, "Done", at(0, 8), 0, at(0, 10)) + "," + task(4, "Noon", at(0, 12), 0, 0) + ","
                + task(5, "Old", at(-1, 7), 0, 0) + "]");
        List<String> shown = new ArrayList<>();
        for (View row : rows(provider, layout, listId)) {
            shown.add(text(row, timeId) + " " + text(row, titleId));
        }
        return shown;
    }

    /**
     * Each line is the row's time text, a space, then its title.
     */
    private static final List<String> SORTED = Arrays.asList("09:00 Early", "12:00 Noon", "15:00 Late");

    @Test
    public void largeCalendarTaskListShowsTodaysOpenTasksByStartTime() {
        assertEquals(SORTED, todaysOpenTasks(LargeCalendarAppWidget.class, WidgetLayouts.large_calendar_widget,
                WidgetIds.calendarTaskList, WidgetIds.titleId, WidgetIds.startTimeId));
    }

    @Test
    public void largeTaskListShowsTodaysOpenTasksByStartTime() {
        assertEquals(SORTED, todaysOpenTasks(LargeTaskListAppWidget.class, WidgetLayouts.large_taskl_list_widget,
                WidgetIds.taskList, WidgetIds.titleId, WidgetIds.startTimeId));
    }

    @Test
    public void largeWeeklyTaskListShowsTodaysOpenTasksByStartTime() {
        assertEquals(SORTED, todaysOpenTasks(LargeWeeklyTaskAppWidget.class, WidgetLayouts.large_weekly_widget,
                WidgetIds.weeklyTaskList, WidgetIds.titleId, WidgetIds.startTimeId));
    }

    @Test
    public void mediumNewAndListShowsTodaysOpenTasksByStartTime() {
        assertEquals(SORTED, todaysOpenTasks(MediumNewAndListAppWidget.class, WidgetLayouts.medium_new_and_list_widget,
                WidgetIds.newTaskList, WidgetIds.mediumTitleId, WidgetIds.mediumStartTimeId));
    }

    @Test
    public void mediumTaskListShowsTodaysOpenTasksByStartTime() {
        assertEquals(SORTED, todaysOpenTasks(MediumTaskListAppWidget.class, WidgetLayouts.medium_task_list_widget,
                WidgetIds.mediumTaskList, WidgetIds.taskTitle, WidgetIds.taskTime));
    }

    private static int drawableOf(View cell, int imageId) {
        ImageView image = cell.findViewById(imageId);
        // Returns the resource id that a visible image was created from, and 0 for a hidden image.
        // A cell that shows no marker therefore counts as 0.
        return image.getVisibility() == View.VISIBLE ? shadowOf(image.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void monthGridHasHeaderAndWholeMonthWithTodaysEventMarked() {
        host.saveTasks("[" + task(1, "Today", at(0, 9), 0, 0) + "]");
        List<View> cells = rows(LargeCalendarAppWidget.class, WidgetLayouts.large_calendar_widget, WidgetIds.calendarGrid);
        Calendar now = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The first day's DAY_OF_WEEK less Sunday is the number of blank cells before it, and
        // today sits that many cells plus day-of-month less one in. For example, a month starting
        // on Wednesday (4) puts the 15th at 3 + 15 - 1 = 17.
        int todayCell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + now.get(Calendar.DAY_OF_MONTH) - 1;
        // Adds the days left after today. For a 30-day month with today on the 15th, 17 + 30 - 15
        // = 32.
        int lastCell = todayCell + now.getActualMaximum(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH);
        // The grid is expected to be 7 header cells plus whole weeks up to the last day: 7 + (32 /
        // 7 + 1) * 7 = 42, with the cells after the last day filling out its week.
        assertEquals(7 + (lastCell / 7 + 1) * 7, cells.size());
        assertEquals(String.valueOf(now.getActualMaximum(Calendar.DAY_OF_MONTH)), text(cells.get(7 + lastCell), WidgetIds.dayNumberId));
        assertEquals("Sun", text(cells.get(0), WidgetIds.dayNumberId));
        View today = cells.get(7 + todayCell);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(today, WidgetIds.dayNumberId));
        assertEquals(View.VISIBLE, today.findViewById(WidgetIds.todayIndicatorId).getVisibility());
        int marked = 0;
        for (View cell : cells) {
            marked += drawableOf(cell, WidgetIds.eventMarkerId) == 0 ? 0 : 1;
        }
        assertEquals(1, marked);
        // Today's event uses todayMarker instead of the ordinary event marker.
        assertEquals(DrawableIds.todayMarker, drawableOf(today, WidgetIds.eventMarkerId));
    }

    @Test
    public void weekStripShowsSevenDaysWithTodayColouredAndItsEventDotted() {
        host.saveTasks("[" + task(1, "Today", at(0, 9), 0, 0) + "]");
        List<View> cells = rows(LargeWeeklyTaskAppWidget.class, WidgetLayouts.large_weekly_widget, WidgetIds.weeklyRemoteList);
        assertEquals(7, cells.size());
        Calendar now = Calendar.getInstance();
        // The strip is expected to be the current week starting on Sunday, so today's index is
        // DAY_OF_WEEK less one, for example 3 on a Wednesday.
        int todayCell = now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < 7; i++) {
            View cell = cells.get(i);
            boolean isToday = i == todayCell;
            assertEquals(host.app.getColor(isToday ? ColorIds.accent : ColorIds.textNormal),
                    ((TextView) cell.findViewById(WidgetIds.dayNumber)).getCurrentTextColor());
            // Only today's cell shows a dot, using the today variant. Every other cell must read
            // as 0 through drawableOf.
            assertEquals(isToday ? DrawableIds.eventDotToday : 0, drawableOf(cell, WidgetIds.eventIndicator));
        }
        // Day numbers are padded to two digits, so the 5th shows as "05".
        assertEquals(String.format("%02d", now.get(Calendar.DAY_OF_MONTH)), text(cells.get(todayCell), WidgetIds.dayNumber));
    }
}
