/*
 * Draws a small home-screen widget showing how many of today's tasks are done, as a progress bar,
 * a percentage and a done/total count. onUpdate passes each widget id to updateWidget.
 * updateWidget builds fresh RemoteViews, sets a tap to open MainActivity and reads the task list
 * from DatabaseHelper. It then keeps today's tasks, counts those with a nonzero completed time and
 * hands the views to AppWidgetManager. Nothing is kept between calls, so each update re-reads the
 * database.
 */
package com.lorvotro.todolist.planner.schedule.reminder.provider;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.util.ArrayList;
import java.util.Iterator;

import res.WidgetIds;
import res.WidgetLayouts;

public final class SmallProgressAppWidget extends AppWidgetProvider {
    /**
     * Sets every view the widget shows, because updateAppWidget replaces the widget's views with
     * this RemoteViews.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetLayouts.smallProgressLayout);
        // The PendingIntent built in either branch opens MainActivity when the widget is tapped.
        // On API 34 and up it carries ActivityOptions that set the background-activity-start mode.
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT < 34) {
            // FLAG_IMMUTABLE is required when targeting API 31 and above.
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            ActivityOptions activityOptions = ActivityOptions.makeBasic();
            // API 35 and up use the creator-side setter, and API 34 uses the older pending-intent
            // setter.
            if (Build.VERSION.SDK_INT >= 35) {
                activityOptions.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            } else {
                activityOptions.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            }
            pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE, activityOptions.toBundle());
        }
        remoteViews.setOnClickPendingIntent(WidgetIds.smallProgressRoot, pendingIntent);
        int percentage = 0;
        // Starts at 1 so the progress bar maximum is never zero when no task falls today.
        int total = 1;
        ArrayList todayTasks = new ArrayList();
        // The $default bridge with mask 1 lets the first argument take its Kotlin default value.
        Iterator iterator = DatabaseHelper.getAllTask$default(new DatabaseHelper(context), null, 1, null).iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((TaskModel) next).isTodayTask()) {
                todayTasks.add(next);
            }
        }
        ArrayList completedTasks = new ArrayList();
        Iterator todayIterator = todayTasks.iterator();
        while (todayIterator.hasNext()) {
            Object task = todayIterator.next();
            // A nonzero completed time marks a task as done.
            if (((TaskModel) task).getCompletedTime() != 0) {
                completedTasks.add(task);
            }
        }
        int size = completedTasks.size();
        if (todayTasks.size() != 0) {
            total = todayTasks.size();
        }
        Log.d("SmallProgressAppWidget", "completed = " + size + ", total = " + total + ", tasks = " + todayTasks);
        // For example, 2 done out of 5 today gives a bar with max 5 at progress 2; with no tasks
        // the bar is max 1 at 0.
        remoteViews.setProgressBar(WidgetIds.progressBarId, total, size, false);
        if (todayTasks.size() != 0) {
            // Integer division truncates, so 2 of 3 gives 200 / 3 = 66. With no tasks the
            // percentage stays 0.
            percentage = (size * 100) / total;
        }
        remoteViews.setTextViewText(WidgetIds.percentageTextId, String.valueOf(percentage));
        // Uses the raw today count rather than total, so the empty case reads 0/0.
        remoteViews.setTextViewText(WidgetIds.completedCountTextId, size + "/" + todayTasks.size());
        Log.d("SmallProgressAppWidget", "completed = " + size + ", total = " + total + ", percentage = " + percentage);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is drawn on its own, and an empty array changes nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
