/*
 * Copies the R.id values of the widgets' views into res under the same names, so that code and
 * tests outside the app package can look up views through WidgetIds. Each widget and row layout
 * uses its own set. For example, the large lists' rows carry titleId and startTimeId, while the
 * medium task list's rows carry taskTitle and taskTime.
 */
package res;

import com.lorvotro.todolist.planner.schedule.reminder.R;

/**
 * The view ids that the widgets and their lists set.
 */
public final class WidgetIds {
    public static final int calendarButton = R.id.calendarButton;
    /**
     * calendarGrid is the month grid, a header row followed by the day cells. calendarTaskList is
     * the large calendar's list of today's tasks.
     */
    public static final int calendarGrid = R.id.calendarGrid;
    public static final int calendarTaskList = R.id.calendarTaskList;
    public static final int calendarTopButton = R.id.calendarTopButton;
    public static final int completedCountTextId = R.id.completedCountTextId;
    public static final int dateText = R.id.dateText;
    public static final int dayBackground = R.id.dayBackground;
    /**
     * WidgetStart leaves out every image whose entry name starts with dayBackground when it prints
     * a row.
     */
    public static final int dayBackgroundSecond = R.id.dayBackgroundSecond;
    public static final int dayBackgroundThird = R.id.dayBackgroundThird;
    public static final int dayClickId = R.id.dayClickId;
    public static final int dayItem = R.id.dayItem;
    public static final int dayName = R.id.dayName;
    /**
     * dayNumber is a week-strip cell's number, shown as two digits and coloured accent for today.
     * dayNumberId is the month-grid cell's number, and also the header's day label.
     */
    public static final int dayNumber = R.id.dayNumber;
    public static final int dayNumberId = R.id.dayNumberId;
    public static final int eventIndicator = R.id.eventIndicator;
    public static final int eventMarkerId = R.id.eventMarkerId;
    public static final int itemClickId = R.id.itemClickId;
    public static final int listAddButton = R.id.listAddButton;
    public static final int listButton = R.id.listButton;
    public static final int listProgressText = R.id.listProgressText;
    public static final int mediumItemClickId = R.id.mediumItemClickId;
    public static final int mediumStartTimeId = R.id.mediumStartTimeId;
    public static final int mediumTaskList = R.id.mediumTaskList;
    /**
     * The rows of the medium new-and-list widget use the medium title and start-time ids instead
     * of titleId and startTimeId.
     */
    public static final int mediumTitleId = R.id.mediumTitleId;
    public static final int newProgressText = R.id.newProgressText;
    public static final int newTaskButton = R.id.newTaskButton;
    public static final int newTaskList = R.id.newTaskList;
    public static final int percentageTextId = R.id.percentageTextId;
    public static final int progressBarId = R.id.progressBarId;
    public static final int progressText = R.id.progressText;
    public static final int smallNewButton = R.id.smallNewButton;
    public static final int smallProgressRoot = R.id.smallProgressRoot;
    public static final int smallProgressText = R.id.smallProgressText;
    public static final int startTimeId = R.id.startTimeId;
    public static final int taskItem = R.id.taskItem;
    public static final int taskList = R.id.taskList;
    public static final int taskListButton = R.id.taskListButton;
    public static final int taskTime = R.id.taskTime;
    public static final int taskTitle = R.id.taskTitle;
    public static final int titleId = R.id.titleId;
    public static final int todayIndicator = R.id.todayIndicator;
    /**
     * todayIndicatorId belongs to a month-grid cell and is expected to be visible on today's cell.
     */
    public static final int todayIndicatorId = R.id.todayIndicatorId;
    public static final int weeklyAddButton = R.id.weeklyAddButton;
    public static final int weeklyDateText = R.id.weeklyDateText;
    public static final int weeklyOpenButton = R.id.weeklyOpenButton;
    public static final int weeklyProgressText = R.id.weeklyProgressText;
    /**
     * weeklyRemoteList holds the week strip's seven day cells. weeklyTaskList holds today's open
     * tasks.
     */
    public static final int weeklyRemoteList = R.id.weeklyRemoteList;
    public static final int weeklyTaskList = R.id.weeklyTaskList;

    private WidgetIds() {
    }
}
