/*
 * Supplies the cells of a month-grid calendar widget: seven weekday labels, then day cells for the
 * current month padded to whole weeks. Days on which some task's hasEvent matches get a marker.
 * onGetViewFactory returns a CalendarViewsFactory, which loads tasks from DatabaseHelper into its
 * tasks field on construction, on onCreate and on onDataSetChanged. getCount and getViewAt work
 * out dates from the current time on every call, so the grid follows the month at render time. The
 * task list changes only when a reload runs.
 */
package com.lorvotro.todolist.planner.schedule.reminder.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import res.ColorIds;
import res.DrawableIds;
import res.WidgetIds;
import res.WidgetLayouts;

import util.DateUtils;
import enums.WeekDay;
import kotlin.collections.CollectionsKt;

public final class CalendarRemoteService extends RemoteViewsService {

    public final class CalendarViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        public final Context context;
        /**
         * Tasks as last loaded; loadTasks replaces the list wholesale, and getViewAt scans it for
         * markers.
         */
        public List<TaskModel> tasks;

        /**
         * The intent is not read; tasks are loaded at once, and onCreate loads them again.
         */
        public CalendarViewsFactory(Context context, Intent intent) {
            this.context = context;
            this.tasks = CollectionsKt.emptyList();
            onDataSetChanged();
        }

        public final void loadTasks() {
            // Reset first, so if the query throws, the field is left empty rather than holding the
            // previous load.
            this.tasks = CollectionsKt.emptyList();
            this.tasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(this.context), null, 1, null);
        }

        @Override
        public int getCount() {
            // The count depends only on today's date; tasks never change it.
            Calendar calendar = Calendar.getInstance();
            Date now = new Date();
            calendar.setTime(now);
            // Moves the calendar to the 1st of the current month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Counts up to the month's last day. For example, an offset of 3 in a 30-day month
            // gives 33 cells, which is 5 rows.
            int cellCount = DateUtils.daysSinceWeekStart(calendar.getTime()) + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // For example, 33 cells give 4 full weeks plus a remainder, so 5 rows × 7 + 7 = 42
            // cells.
            int weeks = cellCount / 7;
            // full weeks of day cells plus one leading row for the weekday headers
            return (cellCount % 7 != 0 ? weeks + 1 : weeks) * 7 + 7;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the host show its default loading view.
            return null;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), WidgetLayouts.calendarDayLayout);
            try {
                // Positions 0 to 6 are the weekday header row, and positions from 7 on are day
                // cells.
                if (position >= 7) {
                    Calendar monthStart = Calendar.getInstance();
                    Date now = new Date();
                    monthStart.setTime(now);
                    monthStart.set(Calendar.DAY_OF_MONTH, 1);
                    // The day starts from today so that only its day of month is overwritten;
                    // month and year stay current.
                    Calendar day = Calendar.getInstance();
                    Date today = new Date();
                    // For example, if the 1st sits 3 cells into its week, position 7 sets day 7 -
                    // 7 - 3 + 1 = -2, which the lenient Calendar rolls back into the previous
                    // month, while position 10 sets day 1.
                    day.setTime(today);
                    // cells after the header row map to days, shifted by the weekday of the 1st
                    day.set(Calendar.DAY_OF_MONTH, position - 7 - DateUtils.daysSinceWeekStart(monthStart.getTime()) + 1);
                    // Read back after rolling, so overflow cells show the neighbouring month's
                    // real day numbers.
                    remoteViews.setTextViewText(WidgetIds.dayNumberId, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    // Days rolled into the previous or next month are greyed. Today's colour, set
                    // below, overrides this.
                    if (!DateUtils.isCurrentMonth(day.getTime())) {
                        remoteViews.setTextColor(WidgetIds.dayNumberId, this.context.getColor(ColorIds.otherMonthColor));
                    }
                    if (DateUtils.isToday(day.getTime())) {
                        remoteViews.setTextColor(WidgetIds.dayNumberId, this.context.getColor(ColorIds.todayColor));
                        remoteViews.setViewVisibility(WidgetIds.todayIndicatorId, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(WidgetIds.todayIndicatorId, View.GONE);
                    }
                    // Only the first matching task decides the marker. Its icon depends on month
                    // and on whether the day is today.
                    List<TaskModel> list = this.tasks;
                    if ((list instanceof Collection) && list.isEmpty()) {
                        remoteViews.setViewVisibility(WidgetIds.eventMarkerId, View.GONE);
                    } else {
                        boolean found = false;
                        for (TaskModel taskModel : list) {
                            if (taskModel.hasEvent(day.getTime())) {
                                remoteViews.setViewVisibility(WidgetIds.eventMarkerId, View.VISIBLE);
                                // Compares the month field alone; rolling backward or forward
                                // changes it, so overflow cells take the other-month marker.
                                if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
                                    remoteViews.setImageViewResource(WidgetIds.eventMarkerId, DrawableIds.otherMonthMarker);
                                } else {
                                    if (DateUtils.isToday(day.getTime())) {
                                        remoteViews.setImageViewResource(WidgetIds.eventMarkerId, DrawableIds.todayMarker);
                                    } else {
                                        remoteViews.setImageViewResource(WidgetIds.eventMarkerId, DrawableIds.eventMarker);
                                    }
                                }
                                found = true;
                                break;
                            }
                        }
                        // Hides the marker when the scan finds no task with an event that day.
                        if (!found) {
                            remoteViews.setViewVisibility(WidgetIds.eventMarkerId, View.GONE);
                        }
                    }
                    // Every cell opens the main screen, with no date passed along.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this.context.getApplicationContext(), 0, new Intent(this.context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
                    remoteViews.setOnClickPendingIntent(WidgetIds.dayClickId, pendingIntent);
                } else {
                    // The enum's order gives the column order. A position beyond its values
                    // throws, and the catch below leaves that cell as the bare layout.
                    remoteViews.setTextViewText(WidgetIds.dayNumberId, WeekDay.values()[position].label());
                    remoteViews.setViewVisibility(WidgetIds.eventMarkerId, View.GONE);
                }
            } catch (Exception e) {
                // Logs the failure and falls through to return the partly filled view, so one bad
                // cell does not stop the grid from drawing.
                Log.e("CalendarRemoteService", "getViewAt: " + e);
            }
            return remoteViews;
        }

        @Override
        public int getViewTypeCount() {
            // All cells, header and day alike, use the one day-cell layout.
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onCreate() {
            // Reloads even though the constructor has already loaded once.
            onDataSetChanged();
        }

        @Override
        public void onDataSetChanged() {
            // Runs when the host reports changed data, so later getViewAt calls see the new list.
            loadTasks();
        }

        @Override
        public void onDestroy() {
        }
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each call builds a new factory bound to the application context.
        Context applicationContext = getApplicationContext();
        return new CalendarViewsFactory(applicationContext, intent);
    }
}
