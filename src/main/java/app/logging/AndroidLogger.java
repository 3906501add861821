/*
 * Writes EventBus log lines through android.util.Log.println under the tag EventBus, mapping
 * java.util.logging levels to Android priorities; messages at level OFF are dropped. The static
 * block records whether android.util.Log can be loaded.
 */
package app.logging;

import android.util.Log;

import eventbus.Logger;

import java.util.logging.Level;

public final class AndroidLogger implements Logger {
    public static final boolean androidLogAvailable;

    static {
        boolean isAndroidLogAvailable;
        try {
            Class.forName("android.util.Log");
            isAndroidLogAvailable = true;
        } catch (ClassNotFoundException e) {
            isAndroidLogAvailable = false;
        }
        androidLogAvailable = isAndroidLogAvailable;
    }

    /**
     * Maps by numeric level: FINEST 300 and FINER 400 give 2 (VERBOSE), FINE 500 and CONFIG 700
     * give 3 (DEBUG), INFO 800 gives 4, WARNING 900 gives 5, and SEVERE 1000 or higher gives 6.
     */
    public static int toAndroidPriority(Level level) {
        int alevel = level.intValue();
        if (alevel < 800) {
            return alevel < 500 ? 2 : 3;
        } else if (alevel < 900) {
            return 4;
        } else {
            return alevel < 1000 ? 5 : 6;
        }
    }

    @Override
    public final void log(Level level, String string2) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", string2);
        }
    }

    @Override
    public final void logWithStack(Level level, String message, Throwable th) {
        if (level != Level.OFF) {
            StringBuilder builder = androidx.compose.material3.a_2.D(message, "\n");
            // The stack trace text goes after the message, so both land in a single log entry.
            builder.append(Log.getStackTraceString(th));
            Log.println(toAndroidPriority(level), "EventBus", builder.toString());
        }
    }
}
