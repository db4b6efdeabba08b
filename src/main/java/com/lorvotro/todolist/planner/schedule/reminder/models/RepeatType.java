package com.lorvotro.todolist.planner.schedule.reminder.models;

/**
 * A task's repeatType values. 0 means the task does not repeat.
 */
public enum RepeatType {
    DAILY(1),
    WEEKLY(2),
    MONTHLY(3),
    YEARLY(4);

    /**
     * This is the number stored in repeatType. ordinal() is one lower, so read it through
     * getValue().
     */
    private final int value;

    RepeatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
