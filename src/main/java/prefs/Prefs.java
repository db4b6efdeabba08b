package prefs;

/**
 * The shared-preferences file in which the app saves its tasks, as a JSON array under "tasks".
 */
public final class Prefs {
    /**
     * Readers and writers must use this same name, because any other name opens a separate, empty
     * store.
     */
    private static final String PREFS_NAME = "HomeWidgetPreferences";

    private Prefs() {
    }

    public static String getPrefsName() {
        return PREFS_NAME;
    }
}
