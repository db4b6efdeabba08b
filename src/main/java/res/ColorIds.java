package res;

import com.lorvotro.todolist.planner.schedule.reminder.R;

/**
 * The colours that the widgets' cells are drawn in.
 */
public final class ColorIds {
    /**
     * In the week strip, accent colours today's day number and textNormal colours every other
     * day's.
     */
    public static final int accent = R.color.accent;
    public static final int otherMonthColor = R.color.otherMonthColor;
    public static final int shadow = R.color.shadow;
    public static final int textNormal = R.color.textNormal;
    public static final int todayColor = R.color.todayColor;

    private ColorIds() {
    }
}
