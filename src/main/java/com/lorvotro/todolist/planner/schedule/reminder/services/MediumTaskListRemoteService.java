/*
 * Feeds an app widget's collection view with today's tasks that have no completion time, sorted by
 * start time. The service creates one factory per request from the application context; the
 * factory loads on construction and again on every onDataSetChanged, reading all tasks through
 * DatabaseHelper, filtering them in memory and replacing the list. Each row shows the task's title
 * and start-time string and opens MainActivity when tapped.
 */
package com.lorvotro.todolist.planner.schedule.reminder.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.util.ArrayList;
import java.util.Collection;

import res.WidgetIds;
import res.WidgetLayouts;

import kotlin.collections.CollectionsKt;

public final class MediumTaskListRemoteService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        return new MediumTaskListFactory(applicationContext, intent);
    }

    public final class MediumTaskListFactory implements RemoteViewsFactory {
        public final Context appContext;
        public ArrayList tasks;

        public MediumTaskListFactory(Context context, Intent intent) {
            this.appContext = context;
            this.tasks = new ArrayList();
            // Loading here lets getCount report the real size even before the host calls onCreate.
            onDataSetChanged();
        }

        // Keeps today's unfinished tasks, ordered by start time.
        public final void loadTasks() {
            DatabaseHelper databaseHelper = new DatabaseHelper(this.appContext);
            // Every stored task is fetched and filtered here, so the cost grows with the total
            // number of tasks.
            Iterable allTasks = databaseHelper.getAllTask("medium list service");
            Collection todayTasks = new ArrayList();
            for (Object task : allTasks) {
                TaskModel taskModel = (TaskModel) task;
                // A completed time of 0 means not done, so a task from today with any nonzero
                // completed time is left out.
                if (taskModel.isTodayTask() && taskModel.getCompletedTime() == 0) {
                    todayTasks.add(task);
                }
            }
            this.tasks = new ArrayList(todayTasks);
            if (this.tasks.size() > 1) {
                CollectionsKt.sortWith(this.tasks, new StartTimeComparator());
            }
        }

        @Override
        public int getCount() {
            return this.tasks.size();
        }

        @Override
        public long getItemId(int i) {
            // The position is the id; with hasStableIds true, the host matches rows across reloads
            // by position, not by task.
            return i;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public RemoteViews getViewAt(int i) {
            RemoteViews remoteViews = new RemoteViews(this.appContext.getPackageName(), WidgetLayouts.mediumTaskItem);

            // If the list shrank after getCount, get(i) throws; the error is logged and the layout
            // is returned with only what was set before the failure.
            try {
                remoteViews.setTextViewText(WidgetIds.taskTitle, ((TaskModel) this.tasks.get(i)).getTitle());
                remoteViews.setTextViewText(WidgetIds.taskTime, ((TaskModel) this.tasks.get(i)).getStartTimeString());

                Intent intent = new Intent(this.appContext, MainActivity.class);
                // The same request code 0 and the same intent for every row yield one shared
                // PendingIntent; FLAG_IMMUTABLE is required on Android 12 and later.
                PendingIntent activity = PendingIntent.getActivity(this.appContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

                remoteViews.setOnClickPendingIntent(WidgetIds.taskItem, activity);
            } catch (Exception e) {
                Log.d("TaskModel Medium List", "getViewAt: " + e);
            }

            return remoteViews;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onCreate() {
            onDataSetChanged();
        }

        @Override
        public void onDataSetChanged() {
            Log.d("TaskModel Medium List", "onDataSetChanged: ");
            loadTasks();
        }

        @Override
        public void onDestroy() {
        }
    }
}
