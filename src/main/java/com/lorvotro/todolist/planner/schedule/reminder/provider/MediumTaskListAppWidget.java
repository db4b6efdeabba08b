/*
 * Keeps each medium task-list widget showing launch and add buttons, today's completed/total
 * count, and a list backed by MediumTaskListRemoteService. updateMediumTaskListWidget rebuilds the
 * views on every call. It counts tasks from a fresh DatabaseHelper read and logs the counts. It
 * notifies the list before calling updateAppWidget so the list reloads. onUpdate drives the update
 * once per widget id.
 */
package com.lorvotro.todolist.planner.schedule.reminder.provider;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;
import com.lorvotro.todolist.planner.schedule.reminder.services.MediumTaskListRemoteService;

import java.util.ArrayList;
import java.util.List;

import res.WidgetIds;
import res.WidgetLayouts;

public final class MediumTaskListAppWidget extends AppWidgetProvider {
    public final void updateMediumTaskListWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetLayouts.medium_task_list_widget);
        PendingIntent pendingIntent;
        // Only API 34 and later have the ActivityOptions setters below, so older releases create
        // the PendingIntent without options.
        if (Build.VERSION.SDK_INT < 34) {
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Android 14+ requires an explicit opt-in for starting the activity from the widget
            ActivityOptions options = ActivityOptions.makeBasic();
            // On API 35 and later the creator-side start-mode setter is used; on API 34 the
            // earlier setter is used.
            if (Build.VERSION.SDK_INT >= 35) {
                options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            } else {
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            }
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE, options.toBundle());
        }
        // The same PendingIntent is reused for listAddButton, so both buttons open MainActivity.
        remoteViews.setOnClickPendingIntent(WidgetIds.listButton, pendingIntent);
        // The read is not wrapped in try/catch, so an exception here aborts this widget and the
        // remaining ids.
        List<TaskModel> allTasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(context), null, 1, null);
        ArrayList<TaskModel> todayTasks = new ArrayList<>();
        for (TaskModel task : allTasks) {
            if (task.isTodayTask()) todayTasks.add(task);
        }
        // Completed tasks are drawn only from today's tasks, so the first count is at most the
        // second.
        ArrayList<TaskModel> completedTasks = new ArrayList<>();
        for (TaskModel task : todayTasks) {
            if (task.getCompletedTime() != 0) completedTasks.add(task);
        }
        // Logs the same two counts the progress text shows, e.g. "completed = 1, total = 3".
        Log.d("MediumTaskListAppWidget", "completed = " + completedTasks.size() + ", total = " + todayTasks.size());
        // For example, 1 of 3 tasks for today completed shows "1/3"; an empty list shows "0/0".
        remoteViews.setTextViewText(WidgetIds.listProgressText, completedTasks.size() + "/" + todayTasks.size());
        Intent intent = new Intent(context, MediumTaskListRemoteService.class);
        intent.putExtra("appWidgetId", appWidgetId);
        // Storing the intent's URI form as data makes intents for different appWidgetIds compare
        // unequal. Each widget then binds its own list factory.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(WidgetIds.mediumTaskList, intent);
        remoteViews.setOnClickPendingIntent(WidgetIds.listAddButton, pendingIntent);
        // This asks the list factory to reload so task edits show up after the views are pushed.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.mediumTaskList);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Removing the last instance triggers no cleanup.
     */
    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Adding the first instance triggers no setup.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every given id is updated in turn; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateMediumTaskListWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
