/*
 * Keeps each large weekly widget showing open and add buttons, today's completed/total task count,
 * the date, and two collection views. The collections are backed by
 * LargeWeeklyTaskListRemoteService and WeeklyRemoteService. updateLargeWeeklyWidget rebuilds the
 * views on every call and logs progress. It guards work at three levels: per task, around the
 * whole count, and around the entire update. A bad task or failed read therefore degrades the
 * displayed numbers instead of crashing. onUpdate calls it for every widget id.
 */
package com.lorvotro.todolist.planner.schedule.reminder.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;
import com.lorvotro.todolist.planner.schedule.reminder.services.LargeWeeklyTaskListRemoteService;
import com.lorvotro.todolist.planner.schedule.reminder.services.WeeklyRemoteService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import res.WidgetIds;
import res.WidgetLayouts;

import utils.PendingIntentFactory;

public final class LargeWeeklyTaskAppWidget extends AppWidgetProvider {
    public final void updateLargeWeeklyWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Any exception escaping the inner handlers lands in the outer catch. It is only logged,
        // and updateAppWidget is then never reached, so the widget keeps its previous views.
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetLayouts.large_weekly_widget);
            // Unlike the other providers, the launch intent comes from PendingIntentFactory, and
            // the same one serves both weeklyOpenButton and weeklyAddButton.
            PendingIntent pendingIntent = PendingIntentFactory.create$default(PendingIntentFactory.INSTANCE, context, MainActivity.class, null, 4, null);
            remoteViews.setOnClickPendingIntent(WidgetIds.weeklyOpenButton, pendingIntent);
            try {
                // A failure in reading or counting is caught below, so the date, lists and buttons
                // are still set up and pushed.
                List<TaskModel> allTasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(context), null, 1, null);
                Log.d("LargeWeeklyTaskAppWidget", "Retrieved " + allTasks.size() + " tasks from database");
                ArrayList todayTasks = new ArrayList();
                for (Object obj : allTasks) {
                    // Each task defaults to "not today". If isTodayTask throws, that task is
                    // logged and left out instead of stopping the whole count.
                    boolean isToday = false;
                    try {
                        TaskModel taskModel = (TaskModel) obj;
                        if (taskModel.isTodayTask()) isToday = true;
                    } catch (Exception e) {
                        Log.e("LargeWeeklyTaskAppWidget", "Error filtering task: " + ((TaskModel) obj).getId(), e);
                    }
                    if (isToday) todayTasks.add(obj);
                }
                ArrayList completedTasks = new ArrayList();
                for (Object obj2 : todayTasks) {
                    // As with the filter, a task whose completion check throws counts as not
                    // completed. The other tasks are still counted.
                    boolean isCompleted = false;
                    try {
                        TaskModel taskModel2 = (TaskModel) obj2;
                        if (taskModel2.getCompletedTime() != 0) {
                            isCompleted = true;
                        }
                    } catch (Exception e) {
                        Log.e("LargeWeeklyTaskAppWidget", "Error checking completion for task: " + ((TaskModel) obj2).getId(), e);
                    }
                    if (isCompleted) completedTasks.add(obj2);
                }
                // For example, 6 tasks for today with 1 completed show "1/6" and log "Progress:
                // 1/6".
                remoteViews.setTextViewText(WidgetIds.weeklyProgressText, completedTasks.size() + "/" + todayTasks.size());
                Log.d("LargeWeeklyTaskAppWidget", "Progress: " + completedTasks.size() + "/" + todayTasks.size());
            } catch (Exception e) {
                Log.e("LargeWeeklyTaskAppWidget", "Error processing tasks", e);
                // The update goes on, so the "0/0" text is pushed with the rest of the views.
                remoteViews.setTextViewText(WidgetIds.weeklyProgressText, "0/0");
            }
            // The date is formatted in the device locale, for example "Mar 07".
            remoteViews.setTextViewText(WidgetIds.weeklyDateText, new SimpleDateFormat("MMM dd").format(System.currentTimeMillis()));
            Intent intent = new Intent(context, LargeWeeklyTaskListRemoteService.class);
            intent.putExtra("appWidgetId", appWidgetId);
            // The intent's URI form is set as its data so that intents for different appWidgetIds
            // do not compare equal. Each widget then gets its own list factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(WidgetIds.weeklyTaskList, intent);
            Intent intent2 = new Intent(context, WeeklyRemoteService.class);
            intent2.putExtra("appWidgetId", appWidgetId);
            // The same per-widget data trick is applied to the second collection.
            intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(WidgetIds.weeklyRemoteList, intent2);
            // The add button opens MainActivity exactly like the open button.
            remoteViews.setOnClickPendingIntent(WidgetIds.weeklyAddButton, pendingIntent);
            // Both collections are notified before the views are pushed, so their factories reload
            // current task data.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.weeklyRemoteList);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.weeklyTaskList);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Exception e) {
            // The exception is swallowed here, so onUpdate moves on to the next widget id.
            Log.e("LargeWeeklyTaskAppWidget", "Error updating widget", e);
        }
    }

    /**
     * The last instance being removed triggers no cleanup.
     */
    @Override
    public void onDisabled(Context context) {
    }

    /**
     * The first instance being added triggers no setup.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Because updateLargeWeeklyWidget catches its own exceptions, one failing id does not
        // prevent the others from refreshing.
        for (int appWidgetId : appWidgetIds) {
            updateLargeWeeklyWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
