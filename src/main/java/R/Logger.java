/*
 * Sends log text to android.util.Log only when both tag and message are non-null, picking the Log
 * method from a one-letter priority gated by the fixed level. Errors are turned into text first: a
 * Throwable becomes its full stack trace, anything else its toString().
 */
package R;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public abstract class Logger {
    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd");
    }

    public static final Boolean enabled = Boolean.TRUE;
    public static final String tag = "TAG";
    public static final char level = 'v';

    public static void log(char priority, String logTag, String message) {
        if (logTag != null && message != null && enabled.booleanValue()) {
            // Tags longer than 15 characters are cut to their first 15, so an 18-character tag
            // loses its last three.
            if (logTag.length() > 15) {
                logTag = logTag.substring(0, 15);
            }
            char currentLevel = level;
            // With level fixed at 'v', each of 'e', 'w', 'd' and 'i' reaches its matching Log
            // method, and any other priority falls through to Log.v.
            if ('e' == priority && ('e' == currentLevel || 'v' == currentLevel)) {
                Log.e(logTag, message);
            } else if ('w' == priority && ('w' == currentLevel || 'v' == currentLevel)) {
                Log.w(logTag, message);
            } else if ('d' == priority && ('d' == currentLevel || 'v' == currentLevel)) {
                Log.d(logTag, message);
            } else if ('i' == priority && ('d' == currentLevel || 'v' == currentLevel)) {
                Log.i(logTag, message);
            } else {
                Log.v(logTag, message);
            }
        }
    }

    public static void logException(Exception e) {
        logError(tag, e);
    }

    public static void logError(String logTag, Serializable serializable) {
        if (serializable == null) {
            return;
        }
        String text = serializable.toString();
        if (serializable instanceof Throwable) {
            text = Log.getStackTraceString((Throwable) serializable);
        }
        log('e', logTag, text);
    }
}
