/*
 * Supplies seven cells for a weekly widget strip, one per day of the current week. Tasks are
 * loaded on each onDataSetChanged; each getViewAt computes cell i's date from today and
 * DateUtils.daysSinceWeekStart, writes its weekday and day number, paints three shadow
 * backgrounds, highlights today, and shows an event dot if any task reports hasEvent for that
 * date. Tapping a cell opens MainActivity.
 */
package com.lorvotro.todolist.planner.schedule.reminder.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorvotro.todolist.planner.schedule.reminder.MainActivity;
import com.lorvotro.todolist.planner.schedule.reminder.database.DatabaseHelper;
import com.lorvotro.todolist.planner.schedule.reminder.models.TaskModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import res.ColorIds;
import res.DrawableIds;
import res.WidgetIds;
import res.WidgetLayouts;

import util.DateUtils;
import kotlin.collections.CollectionsKt;

public final class WeeklyRemoteService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        return new WeeklyRemoteFactory(applicationContext, intent);
    }

    public final class WeeklyRemoteFactory implements RemoteViewsFactory {
        public final Context appContext;
        public List tasks;

        public WeeklyRemoteFactory(Context context, Intent intent) {
            this.appContext = context;
            // An empty list rather than null keeps the event-dot scan valid if nothing has loaded
            // yet.
            this.tasks = CollectionsKt.emptyList();
            onDataSetChanged();
        }

        /**
         * Draws a stroked rounded rectangle with a drop shadow into an alpha-only bitmap, the rect
         * inset by radius on every side so the blur has room; at 87 by 95 with radius 20 it runs
         * from (20,20) to (67,75). ALPHA_8 keeps only coverage, so only the alpha of srcColor and
         * dstColor survives.
         */
        public final Bitmap createShadowBitmap(
                int width,
                int height,
                float radius,
                float dx, float dy,
                float cornerRadius,
                int srcColor,
                int dstColor,
                int position) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(bitmap);
            RectF rectF = new RectF(radius, radius, width - radius, height - radius);
            // Either sign of dy shrinks the rect by |dy| at top and bottom, so dy = 4 would give
            // 24 to 71; the callers here pass 0, which leaves it unchanged.
            if (dy > 0.0f) {
                rectF.top += dy;
                rectF.bottom -= dy;
            } else if (dy < 0.0f) {
                rectF.top += Math.abs(dy);
                rectF.bottom -= Math.abs(dy);
            }
            // The width shrinks by |dx| the same way, using dx before the position nudge below, so
            // that nudge moves the shadow without resizing the rect.
            if (dx > 0.0f) {
                rectF.left += dx;
                rectF.right -= dx;
            } else if (dx < 0.0f) {
                rectF.left += Math.abs(dx);
                rectF.right -= Math.abs(dx);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(srcColor);
            paint.setStyle(Paint.Style.STROKE);
            // The first and last day of the week get their shadow nudged horizontally.
            if (position != 0) {
                // With dx = 0, position 0 ends up with dx 1, position 6 with dx -1, and positions
                // 1 to 5 keep 0.
                if (position == 6) {
                    dx -= 1;
                }
            } else {
                dx += 1;
            }
            paint.setShadowLayer(radius, dx, dy, dstColor);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            return bitmap;
        }

        public final void loadTasks() {
            this.tasks = CollectionsKt.emptyList();
            // The null and 1 are the Kotlin default-argument mask, so getAllTask runs with the
            // default for its first parameter.
            this.tasks = DatabaseHelper.getAllTask$default(new DatabaseHelper(this.appContext), null, 1, null);
        }

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public RemoteViews getViewAt(int i) {
            RemoteViews remoteViews = new RemoteViews(this.appContext.getPackageName(), WidgetLayouts.weeklyDayItem);

            try {
                Calendar today = Calendar.getInstance();
                Calendar day = Calendar.getInstance();

                // Adding i gives day i of the week counted from today.
                int dayOfMonth = today.get(Calendar.DAY_OF_MONTH) + i;

                // Example: today the 10th with daysSinceWeekStart 3 gives cell 0 the 7th and cell
                // 6 the 13th. Calendar is lenient by default, so a value below 1 or past the
                // month's end rolls into the adjacent month, e.g. 0 becomes the previous month's
                // last day.
                int weekdayOffset = DateUtils.daysSinceWeekStart(today.getTime());

                // Move to the i-th day of the current week.
                day.set(Calendar.DAY_OF_MONTH, (dayOfMonth - weekdayOffset));
                // SimpleDateFormat without a locale uses the default locale, so the weekday name
                // is localized; dd always gives two digits, as 07.
                remoteViews.setTextViewText(WidgetIds.dayName, new SimpleDateFormat("EEE").format(day.getTime()));
                remoteViews.setTextViewText(WidgetIds.dayNumber, new SimpleDateFormat("dd").format(day.getTime()));

                // Each call draws a new bitmap with the same arguments, so only i, through the
                // end-cell nudge, changes the look between cells.
                remoteViews.setImageViewBitmap(WidgetIds.dayBackground, createShadowBitmap(87, 95, 20.0f, 0.0f, 0.0f, 6.0f, this.appContext.getColor(ColorIds.accent), this.appContext.getColor(ColorIds.shadow), i));
                remoteViews.setImageViewBitmap(WidgetIds.dayBackgroundSecond, createShadowBitmap(87, 95, 20.0f, 0.0f, 0.0f, 6.0f, this.appContext.getColor(ColorIds.accent), this.appContext.getColor(ColorIds.shadow), i));
                remoteViews.setImageViewBitmap(WidgetIds.dayBackgroundThird, createShadowBitmap(87, 95, 20.0f, 0.0f, 0.0f, 6.0f, this.appContext.getColor(ColorIds.accent), this.appContext.getColor(ColorIds.shadow), i));

                Date dayTime = day.getTime();
                // Only the cell whose date is today gets the accent colour and indicator; the else
                // branch sets the normal colour and hides the indicator for every other day.
                if (DateUtils.isToday(dayTime)) {
                    StringBuilder sb = new StringBuilder("getViewAt: ");
                    sb.append(day.getTime());

                    sb.append(" ");
                    sb.append(DateUtils.isToday(day.getTime()));
                    Log.d("WeeklyRemoteService", sb.toString());
                    remoteViews.setTextColor(WidgetIds.dayName, this.appContext.getColor(ColorIds.accent));
                    remoteViews.setTextColor(WidgetIds.dayNumber, this.appContext.getColor(ColorIds.accent));
                    remoteViews.setViewVisibility(WidgetIds.todayIndicator, View.VISIBLE);
                } else {
                    remoteViews.setTextColor(WidgetIds.dayName, this.appContext.getColor(ColorIds.textNormal));
                    remoteViews.setTextColor(WidgetIds.dayNumber, this.appContext.getColor(ColorIds.textNormal));
                    remoteViews.setViewVisibility(WidgetIds.todayIndicator, View.GONE);
                }
                Iterable iterable = this.tasks;
                // An empty list hides the dot without scanning; an Iterable that is not a
                // Collection skips this test and reaches the same result through the loop.
                if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                    remoteViews.setViewVisibility(WidgetIds.eventIndicator, View.GONE);
                } else {
                    Iterator it = iterable.iterator();
                    // Stops at the first task whose hasEvent is true for this date, using
                    // eventDotToday for today's cell and eventDot otherwise; no match hides the
                    // dot.
                    while (true) {
                        if (it.hasNext()) {
                            TaskModel taskModel = (TaskModel) it.next();
                            if (taskModel.hasEvent(day.getTime())) {
                                remoteViews.setViewVisibility(WidgetIds.eventIndicator, View.VISIBLE);
                                if (DateUtils.isToday(day.getTime())) {
                                    remoteViews.setImageViewResource(WidgetIds.eventIndicator, DrawableIds.eventDotToday);
                                } else {
                                    remoteViews.setImageViewResource(WidgetIds.eventIndicator, DrawableIds.eventDot);
                                }
                                break;
                            }
                        } else {
                            remoteViews.setViewVisibility(WidgetIds.eventIndicator, View.GONE);
                            break;
                        }
                    }
                }
                Intent intent = new Intent(this.appContext, MainActivity.class);
                PendingIntent activity = PendingIntent.getActivity(this.appContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

                remoteViews.setOnClickPendingIntent(WidgetIds.dayItem, activity);
            } catch (Exception e) {
                // On any failure the partly filled views are still returned, so unset parts keep
                // the layout's defaults.
                Log.e("WeeklyRemoteService", "getViewAt: " + e);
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
            // Only tasks are reloaded; dates are computed in getViewAt, so the cells show a new
            // week only when the host asks for views again.
            loadTasks();
        }

        @Override
        public void onDestroy() {
        }
    }
}
