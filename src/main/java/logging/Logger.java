/*
 * The private constructor leaves one instance, built when the class loads and returned by
 * getInstance. Each method hands its text to Log at its own priority, so output can be told apart
 * by level under the shared tag.
 */
package logging;

import android.util.Log;

/**
 * Minimal logger writing to android.util.Log under one tag.
 */
public class Logger {
    private static final String TAG = "FirebaseCrashlytics";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void warning(String msg) {
        Log.w(TAG, msg);
    }
}
