/*
 * Keeps each large task-list widget showing a MainActivity launch button, today's completed/total
 * task count, and a list backed by LargeTaskListRemoteService. updateLargeTaskListWidget rebuilds
 * the views from scratch and reads all tasks through a new DatabaseHelper. It notifies the list
 * collection before updateAppWidget so the list's factory reloads. onUpdate calls it for each
 * requested widget id.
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
import android.widget.RemoteViews;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;
import com.lorvotro.todolist.planner.schedule.reminder.services.LargeTaskListRemoteService;

import java.util.ArrayList;
import java.util.List;

import res.WidgetIds;
import res.WidgetLayouts;

public final class LargeTaskListAppWidget extends AppWidgetProvider {
    public final void updateLargeTaskListWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetLayouts.large_taskl_list_widget);
        PendingIntent pendingIntent;
        // The background-start options need API 34 setters, so older releases use the intent
        // without an options bundle.
        if (Build.VERSION.SDK_INT < 34) {
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Android 14+ requires an explicit opt-in for starting the activity from the widget
            ActivityOptions options = ActivityOptions.makeBasic();
            // On API 35 and later the creator-side mode setter is used; on API 34 the earlier
            // setter is used.
            if (Build.VERSION.SDK_INT >= 35) {
                options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            } else {
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            }
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE, options.toBundle());
        }
        // Only taskListButton gets the launch intent in this layout.
        remoteViews.setOnClickPendingIntent(WidgetIds.taskListButton, pendingIntent);
        // No try/catch surrounds this read, so an exception aborts this widget and any later ids
        // in the onUpdate loop.
        List<TaskModel> allTasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(context), null, 1, null);
        ArrayList<TaskModel> todayTasks = new ArrayList<>();
        for (TaskModel task : allTasks) {
            if (task.isTodayTask()) todayTasks.add(task);
        }
        // Completion is a nonzero completed time, checked only within today's tasks, so the
        // numerator is at most the denominator.
        ArrayList<TaskModel> completedTasks = new ArrayList<>();
        for (TaskModel task : todayTasks) {
            if (task.getCompletedTime() != 0) completedTasks.add(task);
        }
        // For example, 4 tasks for today with 3 completed show "3/4"; an empty result shows "0/0".
        remoteViews.setTextViewText(WidgetIds.progressText, completedTasks.size() + "/" + todayTasks.size());
        Intent intent = new Intent(context, LargeTaskListRemoteService.class);
        intent.putExtra("appWidgetId", appWidgetId);
        // The intent's URI form is used as its data because extras alone do not make intents
        // distinct. Without it, all instances would share one list adapter.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(WidgetIds.taskList, intent);
        // This must run for the list factory to reload its rows; the widget id keeps the refresh
        // scoped to this instance.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.taskList);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Nothing is torn down when the last instance goes away.
     */
    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Nothing is prepared when the first instance appears.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Widgets are refreshed one by one in the given order.
        for (int appWidgetId : appWidgetIds) {
            updateLargeTaskListWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
