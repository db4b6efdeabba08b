/*
 * Supplies rows for a medium list widget showing today's tasks that are not completed, earliest
 * start first. onGetViewFactory returns a MediumNewAndListViewsFactory whose constructor, onCreate
 * and onDataSetChanged each call loadTasks. loadTasks empties and refills the one ArrayList held
 * in tasks, then sorts it in place. getCount and getViewAt read that list by position, and each
 * row opens MainActivity.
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

import res.WidgetIds;
import res.WidgetLayouts;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class MediumNewAndListRemoteService extends RemoteViewsService {

    public final class MediumNewAndListViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        public final Context context;

        /**
         * The same ArrayList serves the factory's whole life; each load clears and refills it
         * rather than replacing it.
         */
        public ArrayList<TaskModel> tasks;

        public final class StartTimeComparator implements Comparator<TaskModel> {
            @Override
            public final int compare(TaskModel taskModel, TaskModel otherTaskModel) {
                // Sorts by ascending start time; compareValues puts a null start time first.
                return ComparisonsKt.compareValues(taskModel.getStartTime(), otherTaskModel.getStartTime());
            }
        }

        public MediumNewAndListViewsFactory(Context context, Intent intent) {
            this.context = context;
            this.tasks = new ArrayList<>();
            onDataSetChanged();
        }

        public final void loadTasks() {
            // Cleared before the query, so if the query throws, the list is left empty rather than
            // stale.
            this.tasks.clear();
            // The $default bridge with mask 1 lets the first argument take its Kotlin default
            // value.
            Iterable allTasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(this.context), null, 1, null);
            ArrayList todayTasks = new ArrayList();
            for (Object obj : allTasks) {
                TaskModel taskModel = (TaskModel) obj;
                // Keeps today's tasks whose completed time is 0, that is, not yet done.
                if (taskModel.isTodayTask() && taskModel.getCompletedTime() == 0) {
                    todayTasks.add(obj);
                }
            }
            this.tasks.addAll(todayTasks);
            // This is the field itself, so the sort reorders the live list in place.
            ArrayList<TaskModel> sortedTasks = this.tasks;
            if (sortedTasks.size() > 1) {
                // The sort is stable, so equal start times keep database order.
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
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), WidgetLayouts.mediumItemLayout);
            try {
                // A position beyond the list throws; the catch logs it and returns the row as
                // filled so far.
                remoteViews.setTextViewText(WidgetIds.mediumTitleId, this.tasks.get(position).getTitle());
                remoteViews.setTextViewText(WidgetIds.mediumStartTimeId, this.tasks.get(position).getStartTimeString());
                // Every row opens the main screen.
                PendingIntent pendingIntent = PendingIntent.getActivity(this.context.getApplicationContext(), 0, new Intent(this.context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
                // Request code 0 and equal intents make every row share one PendingIntent.
                remoteViews.setOnClickPendingIntent(WidgetIds.mediumItemClickId, pendingIntent);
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
            // Loads again after the constructor's load.
            onDataSetChanged();
        }

        @Override
        public void onDataSetChanged() {
            loadTasks();
        }

        @Override
        public void onDestroy() {
        }
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        return new MediumNewAndListViewsFactory(applicationContext, intent);
    }
}
