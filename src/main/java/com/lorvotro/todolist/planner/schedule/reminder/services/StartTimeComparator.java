/*
 * Orders tasks by ascending start time through Kotlin's compareValues, which treats null as
 * smaller than any value; non-TaskModel elements fail the cast.
 */
package com.lorvotro.todolist.planner.schedule.reminder.services;

import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((TaskModel) first).getStartTime(), ((TaskModel) second).getStartTime());
    }
}
