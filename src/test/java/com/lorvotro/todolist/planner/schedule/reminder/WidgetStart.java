/*
 * Prints a text snapshot of the app on any tasks file. It saves the file as the stored tasks,
 * prints MainActivity's title, then adds each widget and walks its view tree. Texts, progress and
 * list rows are printed as they are found, and buttons or clickable layouts are tapped so that the
 * activity each one opens is printed. Lists are expanded through WidgetHost.rows, which binds
 * their services, so rows reflect the saved tasks.
 */
package com.lorvotro.todolist.planner.schedule.reminder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeCalendarAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeTaskListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.LargeWeeklyTaskAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.MediumNewAndListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.MediumTaskListAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.SmallNewTaskAppWidget;
import com.lorvotro.todolist.planner.schedule.reminder.provider.SmallProgressAppWidget;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.WidgetLayouts;

/**
 * Starts the app in its host, Robolectric, on the tasks file named by -Dtasks, and prints what
 * MainActivity and each of the seven widgets show. Run it with
 * mvn -q test -Dtest=WidgetStart -Dtasks=examples/tasks.json
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetStart {
    private final WidgetHost host = new WidgetHost();

    @Test
    public void start() throws Exception {
        // Falls back to examples/tasks.json when -Dtasks is not given. The bytes are decoded as
        // UTF-8 and saved unchanged, so getAllTask's own filtering decides which tasks show.
        host.saveTasks(new String(Files.readAllBytes(Paths.get(System.getProperty("tasks", "examples/tasks.json"))), "UTF-8"));
        System.out.println("MainActivity: " + Robolectric.buildActivity(MainActivity.class).setup().get().getTitle());
        show(LargeCalendarAppWidget.class, WidgetLayouts.large_calendar_widget);
        show(LargeTaskListAppWidget.class, WidgetLayouts.large_taskl_list_widget);
        show(LargeWeeklyTaskAppWidget.class, WidgetLayouts.large_weekly_widget);
        show(MediumNewAndListAppWidget.class, WidgetLayouts.medium_new_and_list_widget);
        show(MediumTaskListAppWidget.class, WidgetLayouts.medium_task_list_widget);
        show(SmallNewTaskAppWidget.class, WidgetLayouts.small_new_task_widget);
        show(SmallProgressAppWidget.class, WidgetLayouts.smallProgressLayout);
    }

    private void show(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        System.out.println();
        System.out.println(provider.getSimpleName());
        print(host.add(provider, layout));
    }

    private void print(View view) {
        // A view without an id prints with an empty name.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // Button must be tested before TextView because a Button is a TextView. This way buttons
        // are tapped and reported with the activity they open instead of their label.
        if (view instanceof Button) {
            System.out.println("  " + name + " -> " + host.opens(view));
        } else if (view instanceof TextView) {
            System.out.println("  " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            // Prints as progress "of" max, for example "3 of 5".
            System.out.println("  " + name + ": " + bar.getProgress() + " of " + bar.getMax());
        } else if (view instanceof AbsListView) {
            System.out.println("  " + name + ":");
            for (View row : host.rows((AbsListView) view)) {
                // trim drops the space left after the last text or marker.
                System.out.println("    " + row(row, new StringBuilder()).toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            // A clickable layout is tapped, and its children are still walked, so both its target
            // and the texts inside it are printed.
            if (view.hasOnClickListeners()) {
                System.out.println("  " + name + " -> " + host.opens(view));
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A row's texts, then each marker or indicator that shows. */
    private StringBuilder row(View view, StringBuilder line) {
        if (view instanceof TextView) {
            line.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ImageView && view.getVisibility() == View.VISIBLE && view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId());
            if (!name.startsWith("dayBackground")) {
                line.append('[').append(name).append("] ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                row(((ViewGroup) view).getChildAt(i), line);
            }
        }
        return line;
    }
}
