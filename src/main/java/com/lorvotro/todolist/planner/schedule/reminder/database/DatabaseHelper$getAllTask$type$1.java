package com.lorvotro.todolist.planner.schedule.reminder.database;

import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The anonymous TypeToken subclass keeps the generic element type at runtime. This lets Gson build
 * TaskModel instances instead of maps.
 */
public final class DatabaseHelper$getAllTask$type$1 extends TypeToken<ArrayList<TaskModel>> {
}
