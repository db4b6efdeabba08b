package enums;

/**
 * The month grid's header row, in column order.
 */
public enum WeekDay {
    /**
     * Declaration order is the column order, so ordinal() is the column index, with Sunday at 0.
     */
    SUNDAY("Sun"),
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat");

    private final String label;

    WeekDay(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
