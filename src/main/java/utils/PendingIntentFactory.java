package utils;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Builds the immutable PendingIntent with which a widget opens one of the app's activities.
 */
public final class PendingIntentFactory {
    public static final PendingIntentFactory INSTANCE = new PendingIntentFactory();

    private PendingIntentFactory() {
    }

    public final PendingIntent create(Context context, Class<?> activity, Bundle options) {
        // Request code 0 with an equal Intent yields the same PendingIntent for a given activity.
        // FLAG_IMMUTABLE stops the holder from filling in the Intent.
        return PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(context, activity), PendingIntent.FLAG_IMMUTABLE, options);
    }

    // Kotlin default-argument bridge: bit 2 (4) of mask means "use the default options"
    public static PendingIntent create$default(PendingIntentFactory factory, Context context, Class activity, Bundle options, int mask, Object marker) {
        // Only the options bit is read. Context and activity have no defaults, so other mask bits
        // change nothing.
        if ((mask & 4) != 0) {
            options = backgroundStartOptions();
        }
        return factory.create(context, activity, options);
    }

    /**
     * From API 34 on, the options that opt in to starting the activity from the background; none
     * below. The setter changes name at 35.
     */
    private static Bundle backgroundStartOptions() {
        // Below API 34, null means no options bundle is passed at all.
        if (Build.VERSION.SDK_INT < 34) {
            return null;
        }
        ActivityOptions options = ActivityOptions.makeBasic();
        if (Build.VERSION.SDK_INT >= 35) {
            options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        } else {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options.toBundle();
    }
}
