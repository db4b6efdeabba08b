package com.lorvotro.todolist.planner.schedule.reminder.database;

import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The saved task list's type, with its element type kept at runtime, so that Gson builds TaskModel
 * instances instead of maps.
 */
public final class TaskListType extends TypeToken<ArrayList<TaskModel>> {
}
