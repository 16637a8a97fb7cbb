package unnamed;

import android.util.Log;

/**
 * The app's one log: formatted debug lines, and exceptions that are logged and then ignored.
 */
public final class Logger {
    private static final String TAG = "saler";

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void error(Throwable e, String message) {
        Log.e(TAG, message, e);
    }
}
