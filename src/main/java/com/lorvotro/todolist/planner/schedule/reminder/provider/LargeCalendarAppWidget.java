/*
 * Keeps each large calendar widget showing a MainActivity launch button, today's completed/total
 * task count, the current date, and two collection views. updateCalendarWidget rebuilds the whole
 * RemoteViews tree on every call. It loads all tasks from a new DatabaseHelper and counts them in
 * memory. It points the task list at LargeCalendarTaskListRemoteService and the grid at
 * CalendarRemoteService. It then notifies both collections before pushing the views with
 * updateAppWidget. onUpdate runs that sequence once per widget id, and no state is kept between
 * calls.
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
import com.lorvotro.todolist.planner.schedule.reminder.services.CalendarRemoteService;
import com.lorvotro.todolist.planner.schedule.reminder.services.LargeCalendarTaskListRemoteService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import res.WidgetIds;
import res.WidgetLayouts;

public final class LargeCalendarAppWidget extends AppWidgetProvider {
    /**
     * Nothing here catches exceptions, so a database or model failure reaches onUpdate and the ids
     * after the failing one in that batch are not refreshed.
     */
    public final void updateCalendarWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetLayouts.large_calendar_widget);
        PendingIntent pendingIntent;
        // The ActivityOptions setters used in the else branch exist only from API 34, so older
        // releases use the plain four-argument getActivity.
        if (Build.VERSION.SDK_INT < 34) {
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Android 14+ requires an explicit opt-in for starting the activity from the widget
            ActivityOptions options = ActivityOptions.makeBasic();
            // API 35 and later use the creator-side setter; API 34 takes the earlier setter
            // instead.
            if (Build.VERSION.SDK_INT >= 35) {
                options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            } else {
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            }
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE, options.toBundle());
        }
        // The same PendingIntent is also attached to calendarButton further down, so both buttons
        // open MainActivity.
        remoteViews.setOnClickPendingIntent(WidgetIds.calendarTopButton, pendingIntent);
        // Every update opens a fresh DatabaseHelper and filters the full task list in memory
        // rather than querying only today's rows.
        List<TaskModel> allTasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(context), null, 1, null);
        ArrayList<TaskModel> todayTasks = new ArrayList<>();
        for (TaskModel task : allTasks) {
            if (task.isTodayTask()) todayTasks.add(task);
        }
        // Only today's tasks are checked, so the completed count can never exceed the total.
        ArrayList<TaskModel> completedTasks = new ArrayList<>();
        for (TaskModel task : todayTasks) {
            if (task.getCompletedTime() != 0) completedTasks.add(task);
        }
        // For example, 5 tasks for which isTodayTask is true, 2 of them with a nonzero completion
        // time, give "2/5"; no tasks give "0/0".
        remoteViews.setTextViewText(WidgetIds.progressText, completedTasks.size() + "/" + todayTasks.size());
        // SimpleDateFormat uses the device's default locale, so both the month text and the time
        // zone follow the device.
        remoteViews.setTextViewText(WidgetIds.dateText, new SimpleDateFormat("MMM dd").format(System.currentTimeMillis()));
        Intent intent = new Intent(context, LargeCalendarTaskListRemoteService.class);
        intent.putExtra("appWidgetId", appWidgetId);
        // Intent.filterEquals ignores extras, so the intent's own URI form is stored as its data.
        // This makes the intent differ per appWidgetId, and each widget gets its own adapter
        // instead of sharing one.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(WidgetIds.calendarTaskList, intent);
        Intent intent2 = new Intent(context, CalendarRemoteService.class);
        intent2.putExtra("appWidgetId", appWidgetId);
        intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(WidgetIds.calendarGrid, intent2);
        remoteViews.setOnClickPendingIntent(WidgetIds.calendarButton, pendingIntent);
        // These calls make the bound factories of both collections reload, so task changes appear
        // even though the adapter intents are unchanged.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.calendarGrid);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.calendarTaskList);
        // This replaces the instance's previous views completely with remoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * No cleanup runs when the last instance is removed.
     */
    @Override
    public void onDisabled(Context context) {
    }

    /**
     * No setup runs when the first instance is added.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is refreshed on its own; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateCalendarWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
