/*
 * Extension-style accessor that ignores its Firebase argument and returns the default
 * FirebaseCrashlytics instance.
 */
package analytics.crashlytics;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class CrashlyticsKt {
    public static final FirebaseCrashlytics getCrashlytics(Firebase firebase) {
        return FirebaseCrashlytics.getInstance();
    }
}
