/*
 * Copies the R.layout ids of the widgets and of their rows and cells into res. Tests and
 * WidgetStart pass these when they add a widget.
 */
package res;

import com.lorvotro.todolist.planner.schedule.reminder.R;

/**
 * The widgets' layouts and their rows' and cells' layouts.
 */
public final class WidgetLayouts {
    public static final int calendarDayLayout = R.layout.calendar_day_layout;
    public static final int large_calendar_widget = R.layout.large_calendar_widget;
    public static final int large_taskl_list_widget = R.layout.large_taskl_list_widget;
    public static final int large_weekly_widget = R.layout.large_weekly_widget;
    public static final int mediumItemLayout = R.layout.medium_item_layout;
    public static final int mediumTaskItem = R.layout.medium_task_item;
    public static final int medium_new_and_list_widget = R.layout.medium_new_and_list_widget;
    public static final int medium_task_list_widget = R.layout.medium_task_list_widget;
    /**
     * WidgetStart adds SmallProgressAppWidget with smallProgressLayout and SmallNewTaskAppWidget
     * with small_new_task_widget.
     */
    public static final int smallProgressLayout = R.layout.small_progress_layout;
    public static final int small_new_task_widget = R.layout.small_new_task_widget;
    public static final int taskItemLayout = R.layout.task_item_layout;
    public static final int weeklyDayItem = R.layout.weekly_day_item;

    private WidgetLayouts() {
    }
}
