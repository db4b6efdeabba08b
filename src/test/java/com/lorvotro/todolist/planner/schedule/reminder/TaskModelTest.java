/*
 * Checks TaskModel's date rules against fixed calendar days and against times relative to now:
 * hasEvent for each repeat type, isTodayTask for weekly tasks, and the formatted time strings.
 * Fixed days sit at 18:00 in the device's time zone, and task() builds a model where only the
 * start, repeat type, repeat days and completion times vary.
 */
package com.lorvotro.todolist.planner.schedule.reminder;

import static com.lorvotro.todolist.planner.schedule.reminder.WidgetHost.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskModelTest {
    private static TaskModel task(long startTime, int repeatType, List<Integer> repeatDay, List<Long> completedFor) {
        // Everything else is fixed: id 1, title "Task", and zeros or empty values in the remaining
        // slots.
        return new TaskModel(1L, "Task", "", 0, Collections.emptyList(), startTime, 0, repeatType, 0L, 0L,
                repeatDay, 0, completedFor, 0L, "");
    }

    private static TaskModel task(long startTime, int repeatType) {
        return task(startTime, repeatType, Collections.emptyList(), Collections.emptyList());
    }

    private static Date day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar counts months from 0, so month - 1 makes day(2024, 3, 15) fall in March.
        calendar.set(year, month - 1, dayOfMonth, 18, 0, 0);
        return calendar.getTime();
    }

    // Wednesday 15 May 2024 is the reference day; a task started on 15 March 2024 at 18:00.
    private static final long MARCH_15 = day(2024, 3, 15).getTime();

    @Test
    public void hasEventFollowsEachRepeatRule() {
        assertTrue("daily, even with no start", task(0L, 1).hasEvent(day(2024, 5, 15)));
        assertTrue("same day", task(MARCH_15, 0).hasEvent(day(2024, 3, 15)));
        assertFalse("no repeat, other day", task(MARCH_15, 0).hasEvent(day(2024, 5, 15)));
        // A monthly task with no start time has no day of month to match, so it never has an
        // event. A daily task needs no start time at all.
        assertFalse("no start", task(0L, 3).hasEvent(day(2024, 5, 15)));
        assertTrue("monthly", task(MARCH_15, 3).hasEvent(day(2024, 5, 15)));
        assertFalse("monthly, other day", task(MARCH_15, 3).hasEvent(day(2024, 5, 16)));
        assertTrue("yearly", task(MARCH_15, 4).hasEvent(day(2025, 3, 15)));
        assertFalse("yearly, other month", task(MARCH_15, 4).hasEvent(day(2025, 5, 15)));
    }

    @Test
    public void hasEventMatchesWeeklyTasksByRepeatDay() {
        // repeatDay holds Calendar.DAY_OF_WEEK values: 4 is Wednesday, 15 May 2024.
        TaskModel weekly = task(MARCH_15, 2, Arrays.asList(2, 4), Collections.emptyList());
        assertTrue(weekly.hasEvent(day(2024, 5, 15)));
        // 13 May 2024 is a Monday (2) and is listed. 16 May is a Thursday (5), which is not.
        assertTrue(weekly.hasEvent(day(2024, 5, 13)));
        assertFalse(weekly.hasEvent(day(2024, 5, 16)));
        // repeatDay is ignored when the task does not repeat.
        assertFalse(task(MARCH_15, 0, Arrays.asList(4), Collections.emptyList()).hasEvent(day(2024, 5, 15)));
    }

    @Test
    public void isTodayTaskMatchesWeeklyTasksByStartWeekday() {
        // Fourteen days back falls on today's weekday and thirteen days back does not. With
        // repeatDay empty, a weekly task counts as today's only when its start shares today's
        // weekday, while a daily task always counts.
        assertTrue(task(at(-14, 9), 2).isTodayTask());
        assertFalse(task(at(-13, 9), 2).isTodayTask());
        assertTrue(task(at(-13, 9), 1).isTodayTask());
        assertFalse(task(at(-13, 9), 0).isTodayTask());
    }

    @Test
    public void timeStringsAreEmptyWithoutStartTime() {
        for (long startTime : new long[] {0L, -1L}) {
            assertEquals("", task(startTime, 0).getStartTimeString());
            assertEquals("", task(startTime, 0).getDueDateTimeString());
        }
        // A real start time is formatted as HH:mm in the device's time zone, 18:00 for MARCH_15.
        assertEquals(new SimpleDateFormat("HH:mm").format(MARCH_15), task(MARCH_15, 0).getStartTimeString());
    }

    @Test
    public void completedForSkipsEntriesWithoutATime() {
        // Entries of 0 or less are skipped, so only MARCH_15 is formatted, as dd/MM/yyyy HH:mm.
        List<String> done = task(0L, 0, Collections.emptyList(), Arrays.asList(0L, -5L, MARCH_15)).getCompletedForDateTime();
        assertEquals(Arrays.asList(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(MARCH_15)), done);
    }
}
