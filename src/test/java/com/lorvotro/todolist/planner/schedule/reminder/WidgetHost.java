package com.lorvotro.todolist.planner.schedule.reminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import prefs.Prefs;

/**
 * The launcher's part under Robolectric: saves the app's tasks, adds widgets, binds the services
 * behind their lists and taps their buttons.
 */
public final class WidgetHost {
    public final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    public WidgetHost() {
        // Each update is applied inside an AppWidgetHostView, as on a home screen, so that the
        // lists get their remote adapters.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    /** Saves tasks as the app does: a JSON array under "tasks". */
    public void saveTasks(String json) {
        // commit, not apply, so the write has finished before any widget reads it.
        app.getSharedPreferences(Prefs.getPrefsName(), 0).edit().putString("tasks", json).commit();
    }

    /** Adds a widget; the provider's onUpdate fills it. */
    public View add(Class<? extends AppWidgetProvider> provider, int layout) {
        return widgets.getViewFor(widgets.createWidget(provider, layout));
    }

    /** Binds the service that the widget names for a list, and inflates each of its rows. */
    public List<View> rows(AbsListView list) {
        // Reads the list's private remote adapter by field name. It is set only because views are
        // recreated, as arranged in the constructor.
        RemoteViewsAdapter adapter = ReflectionHelpers.getField(list, "mRemoteAdapter");
        Intent intent = adapter.getRemoteViewsServiceIntent();
        // The service class comes from the Intent the widget set, so the test binds whichever
        // service the provider names.
        RemoteViewsService.RemoteViewsFactory factory = bind(intent.getComponent().getClassName(), intent);
        // onCreate is called before getCount, as the system does before asking for rows.
        factory.onCreate();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Each RemoteViews is inflated into a real View with no parent.
            rows.add(factory.getViewAt(i).apply(app, null));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private RemoteViewsService.RemoteViewsFactory bind(String service, Intent intent) {
        try {
            Class<RemoteViewsService> type = (Class<RemoteViewsService>) Class.forName(service);
            // create() runs the service's onCreate before the factory is requested.
            return Robolectric.buildService(type, intent).create().get().onGetViewFactory(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view and returns the activity that opens, or null. */
    public String opens(View view) {
        view.performClick();
        // Only the next started activity is taken, so each tap is checked on its own. Null means
        // nothing started.
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getShortClassName();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A time today, or some days away, at the given hour. */
    public static long at(int days, int hour) {
        Calendar calendar = Calendar.getInstance();
        // add() rolls across month and year ends. The hour is set afterwards, and minutes down to
        // milliseconds are zeroed so the time falls exactly on the hour.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String task(long id, String title, long startTime, int repeatType, long completedTime) {
        // The title is inserted unescaped, so titles must not contain quotes or backslashes.
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"startTime\":" + startTime
                + ",\"repeatType\":" + repeatType + ",\"completedTime\":" + completedTime + "}";
    }
}
