/*
 * Keeps each medium widget showing a new-task button that opens MainActivity, today's
 * completed/total task count, and a list backed by MediumNewAndListRemoteService.
 * updateMediumNewAndListWidget rebuilds the views each time and reads all tasks through a new
 * DatabaseHelper. It notifies the list before calling updateAppWidget so the list's factory
 * reloads. onUpdate runs it for each requested widget id, with no state kept between runs.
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
import com.lorvotro.todolist.planner.schedule.reminder.services.MediumNewAndListRemoteService;

import java.util.ArrayList;
import java.util.List;

import res.WidgetIds;
import res.WidgetLayouts;

public final class MediumNewAndListAppWidget extends AppWidgetProvider {
    public final void updateMediumNewAndListWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetLayouts.medium_new_and_list_widget);
        PendingIntent pendingIntent;
        // The options setters used in the else branch are available only from API 34, so earlier
        // releases skip the bundle.
        if (Build.VERSION.SDK_INT < 34) {
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Android 14+ requires an explicit opt-in for starting the activity from the widget
            ActivityOptions options = ActivityOptions.makeBasic();
            // API 35 and later use the creator-side start-mode setter; API 34 uses the earlier
            // one.
            if (Build.VERSION.SDK_INT >= 35) {
                options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            } else {
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            }
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE, options.toBundle());
        }
        // The new-task button simply opens MainActivity; no extra is added to tell it to start a
        // new task.
        remoteViews.setOnClickPendingIntent(WidgetIds.newTaskButton, pendingIntent);
        // Exceptions from this read are not caught, so a failure stops this update and the rest of
        // the onUpdate loop.
        List<TaskModel> allTasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(context), null, 1, null);
        ArrayList<TaskModel> todayTasks = new ArrayList<>();
        for (TaskModel task : allTasks) {
            if (task.isTodayTask()) todayTasks.add(task);
        }
        // A task counts as completed when its completed time is nonzero, and only today's tasks
        // are examined.
        ArrayList<TaskModel> completedTasks = new ArrayList<>();
        for (TaskModel task : todayTasks) {
            if (task.getCompletedTime() != 0) completedTasks.add(task);
        }
        // For example, 2 tasks for today with none completed show "0/2".
        remoteViews.setTextViewText(WidgetIds.newProgressText, completedTasks.size() + "/" + todayTasks.size());
        Intent intent = new Intent(context, MediumNewAndListRemoteService.class);
        intent.putExtra("appWidgetId", appWidgetId);
        // The intent is made unique per appWidgetId by storing its URI form as data, because
        // extras are ignored when intents are compared. This keeps list adapters separate between
        // instances.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(WidgetIds.newTaskList, intent);
        // This makes the bound factory reload its rows before the new views are pushed.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.newTaskList);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * No cleanup is done on removal of the last instance.
     */
    @Override
    public void onDisabled(Context context) {
    }

    /**
     * No setup is done on placement of the first instance.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Ids are refreshed independently; an empty array causes no work.
        for (int appWidgetId : appWidgetIds) {
            updateMediumNewAndListWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
