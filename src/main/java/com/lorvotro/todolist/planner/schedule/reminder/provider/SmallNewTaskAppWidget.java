/*
 * Keeps each small widget showing a single button that opens MainActivity and today's
 * completed/total task count. Unlike the other providers it has no collection view, so no adapter
 * service is bound and nothing is notified. updateSmallNewTaskWidget rebuilds the views, counts
 * tasks from a fresh DatabaseHelper read, and pushes the views with updateAppWidget. onUpdate
 * calls it once per widget id.
 */
package com.lorvotro.todolist.planner.schedule.reminder.provider;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.util.ArrayList;
import java.util.List;

import res.WidgetIds;
import res.WidgetLayouts;

public final class SmallNewTaskAppWidget extends AppWidgetProvider {
    public final void updateSmallNewTaskWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetLayouts.small_new_task_widget);
        PendingIntent pendingIntent;
        // The ActivityOptions setters below need API 34, so older releases use the plain
        // getActivity call.
        if (Build.VERSION.SDK_INT < 34) {
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Android 14+ requires an explicit opt-in for starting the activity from the widget
            ActivityOptions options = ActivityOptions.makeBasic();
            // API 35 and later use the creator-side setter; API 34 uses the earlier setter.
            if (Build.VERSION.SDK_INT >= 35) {
                options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            } else {
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            }
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE, options.toBundle());
        }
        // This button is the widget's only click target.
        remoteViews.setOnClickPendingIntent(WidgetIds.smallNewButton, pendingIntent);
        // Nothing catches exceptions from this read, so a failure stops this update and the
        // remaining ids in onUpdate.
        List<TaskModel> allTasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(context), null, 1, null);
        ArrayList<TaskModel> todayTasks = new ArrayList<>();
        for (TaskModel task : allTasks) {
            if (task.isTodayTask()) todayTasks.add(task);
        }
        // Completion is a nonzero completed time, checked only among today's tasks.
        ArrayList<TaskModel> completedTasks = new ArrayList<>();
        for (TaskModel task : todayTasks) {
            if (task.getCompletedTime() != 0) completedTasks.add(task);
        }
        // For example, 4 tasks for today with all 4 completed show "4/4"; no tasks show "0/0".
        remoteViews.setTextViewText(WidgetIds.smallProgressText, completedTasks.size() + "/" + todayTasks.size());
        // This replaces all earlier views of the instance with remoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * The last instance's removal triggers no cleanup.
     */
    @Override
    public void onDisabled(Context context) {
    }

    /**
     * The first instance's addition triggers no setup.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is refreshed separately; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateSmallNewTaskWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
