/*
 * Robolectric tests that store a fixed task list, add each home-screen widget provider through
 * WidgetHost with its layout, and read back the views it filled. The @Before method saves the
 * tasks first, then each test calls host.add and checks text or bar values by view id. Most checks
 * expect today's completed-over-total count as "1/3" and today's date. The last tests check which
 * activity the buttons launch.
 */
package com.lorvotro.todolist.planner.schedule.reminder;

import static com.lorvotro.todolist.planner.schedule.reminder.WidgetHost.at;
import static com.lorvotro.todolist.planner.schedule.reminder.WidgetHost.task;
import static com.lorvotro.todolist.planner.schedule.reminder.WidgetHost.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;

import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeCalendarAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeTaskListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeWeeklyTaskAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.MediumNewAndListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.MediumTaskListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.SmallNewTaskAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.SmallProgressAppWidget;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import res.WidgetIds;
import res.WidgetLayouts;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test starts with its own host.
     */
    private final WidgetHost host = new WidgetHost();
    /**
     * Formatted once when the instance is built, with the default locale, in the "MMM dd" pattern
     * that the date views are expected to show.
     */
    private final String today = new SimpleDateFormat("MMM dd").format(System.currentTimeMillis());

    @Before
    public void saveTasks() {
        // Today's tasks: an open daily one, an open one-time one and a completed one. Yesterday's
        // one-time task is not today's.
        host.saveTasks("[" + task(1, "Daily", at(-30, 8), 1, 0) + "," + task(2, "Call", at(0, 15), 0, 0) + ","
                + task(3, "Done", at(0, 9), 0, at(0, 10)) + "," + task(4, "Old", at(-1, 9), 0, 0) + "]");
    }

    @Test
    public void largeCalendarShowsTodaysProgressAndDate() {
        View widget = host.add(LargeCalendarAppWidget.class, WidgetLayouts.large_calendar_widget);
        // Three of the four saved tasks fall on today and one of those is completed, hence "1/3".
        assertEquals("1/3", text(widget, WidgetIds.progressText));
        assertEquals(today, text(widget, WidgetIds.dateText));
    }

    @Test
    public void largeTaskListShowsTodaysProgress() {
        assertEquals("1/3", text(host.add(LargeTaskListAppWidget.class, WidgetLayouts.large_taskl_list_widget), WidgetIds.progressText));
    }

    @Test
    public void largeWeeklyShowsTodaysProgressAndDate() {
        View widget = host.add(LargeWeeklyTaskAppWidget.class, WidgetLayouts.large_weekly_widget);
        assertEquals("1/3", text(widget, WidgetIds.weeklyProgressText));
        assertEquals(today, text(widget, WidgetIds.weeklyDateText));
    }

    @Test
    public void mediumNewAndListShowsTodaysProgress() {
        assertEquals("1/3", text(host.add(MediumNewAndListAppWidget.class, WidgetLayouts.medium_new_and_list_widget), WidgetIds.newProgressText));
    }

    @Test
    public void mediumTaskListShowsTodaysProgress() {
        assertEquals("1/3", text(host.add(MediumTaskListAppWidget.class, WidgetLayouts.medium_task_list_widget), WidgetIds.listProgressText));
    }

    @Test
    public void smallNewTaskShowsTodaysProgress() {
        assertEquals("1/3", text(host.add(SmallNewTaskAppWidget.class, WidgetLayouts.small_new_task_widget), WidgetIds.smallProgressText));
    }

    @Test
    public void smallProgressShowsBarPercentageAndCount() {
        View widget = host.add(SmallProgressAppWidget.class, WidgetLayouts.smallProgressLayout);
        ProgressBar bar = widget.findViewById(WidgetIds.progressBarId);
        // The bar max is expected to be today's total and its progress the completed count, 1 of
        // 3; the percentage text is 1/3 of 100, about 33.3, shown as "33".
        assertEquals(3, bar.getMax());
        assertEquals(1, bar.getProgress());
        assertEquals("33", text(widget, WidgetIds.percentageTextId));
        assertEquals("1/3", text(widget, WidgetIds.completedCountTextId));
    }

    @Test
    public void smallProgressWithNoTasksTodayKeepsBarMaxAtOne() {
        // Replaces the list saved by the @Before method before the widget is added, so the widget
        // is built from an empty list.
        host.saveTasks("[]");
        View widget = host.add(SmallProgressAppWidget.class, WidgetLayouts.smallProgressLayout);
        // With no tasks today the bar max is expected to stay at 1 rather than 0, while the count
        // reads "0/0" and the percentage "0".
        assertEquals(1, ((ProgressBar) widget.findViewById(WidgetIds.progressBarId)).getMax());
        assertEquals("0", text(widget, WidgetIds.percentageTextId));
        assertEquals("0/0", text(widget, WidgetIds.completedCountTextId));
    }

    @Test
    public void buttonOpensMainActivity() {
        View widget = host.add(MediumTaskListAppWidget.class, WidgetLayouts.medium_task_list_widget);
        // The add button of the medium list widget is expected to launch MainActivity, named as
        // host.opens reports it.
        assertEquals(".MainActivity", host.opens(widget.findViewById(WidgetIds.listAddButton)));
    }

    @Test
    public void largeWeeklyButtonsOpenMainActivityThroughPendingIntentFactory() {
        View widget = host.add(LargeWeeklyTaskAppWidget.class, WidgetLayouts.large_weekly_widget);
        // The open and add buttons of the weekly widget are both expected to lead to the same
        // activity.
        assertEquals(".MainActivity", host.opens(widget.findViewById(WidgetIds.weeklyOpenButton)));
        assertEquals(".MainActivity", host.opens(widget.findViewById(WidgetIds.weeklyAddButton)));
    }
}
