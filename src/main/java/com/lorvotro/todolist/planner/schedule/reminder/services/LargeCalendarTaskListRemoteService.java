/*
 * Feeds a list widget with today's tasks that have no completed time, ordered by start time.
 * onGetViewFactory returns a TaskListViewsFactory, which loads the list in its constructor and
 * again on onCreate and onDataSetChanged. getCount and getViewAt then read that list by position.
 * Each row shows a title and start time and opens MainActivity when tapped.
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
import java.util.Comparator;
import java.util.List;

import res.WidgetIds;
import res.WidgetLayouts;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class LargeCalendarTaskListRemoteService extends RemoteViewsService {

    public final class TaskListViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        public final Context context;
        /**
         * Replaced by a new list on each load and read by position in getViewAt.
         */
        public ArrayList<TaskModel> tasks;

        public final class StartTimeComparator implements Comparator<TaskModel> {
            @Override
            public final int compare(TaskModel taskModel, TaskModel otherTaskModel) {
                // Sorts ascending by start time; Kotlin's compareValues puts a null value before
                // any non-null one.
                return ComparisonsKt.compareValues(taskModel.getStartTime(), otherTaskModel.getStartTime());
            }
        }

        public TaskListViewsFactory(Context context, Intent intent) {
            this.context = context;
            this.tasks = new ArrayList<>();
            onDataSetChanged();
        }

        public final void loadTasks() {
            // Takes the tasks getAllTask returns and keeps those for today whose completed time is
            // 0, meaning not yet done.
            List<TaskModel> allTasks = new DatabaseHelper(this.context).getAllTask("medium list service");
            ArrayList todayTasks = new ArrayList();
            for (Object obj : allTasks) {
                TaskModel taskModel = (TaskModel) obj;
                if (taskModel.isTodayTask() && taskModel.getCompletedTime() == 0) {
                    todayTasks.add(obj);
                }
            }
            ArrayList<TaskModel> sortedTasks = new ArrayList<>(todayTasks);
            // The field points at the new list before sorting, and the sort then reorders that
            // same list in place.
            this.tasks = sortedTasks;
            // Zero or one task needs no sort.
            if (sortedTasks.size() > 1) {
                // The sort is stable, so tasks with equal start times keep the order the database
                // returned.
                CollectionsKt.sortWith(sortedTasks, new StartTimeComparator());
            }
        }

        @Override
        public int getCount() {
            return this.tasks.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), WidgetLayouts.taskItemLayout);
            try {
                // An out-of-range position throws here; the catch logs it, and the row is returned
                // with whatever was set.
                remoteViews.setTextViewText(WidgetIds.titleId, this.tasks.get(position).getTitle());
                remoteViews.setTextViewText(WidgetIds.startTimeId, this.tasks.get(position).getStartTimeString());
                // Every row uses request code 0 and an equal intent, so all rows share one
                // PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(this.context.getApplicationContext(), 0, new Intent(this.context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(WidgetIds.itemClickId, pendingIntent);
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
            // Loads again even though the constructor already did.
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

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        return new TaskListViewsFactory(applicationContext, intent);
    }
}
