package analytics.crashlytics;

import com.google.firebase.c_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class CrashlyticsKt {
    /**
     * The argument is not used; this always returns the default instance.
     */
    public static final FirebaseCrashlytics getCrashlytics(c_2 firebase) {
        FirebaseCrashlytics crashlyticsInstance = FirebaseCrashlytics.getInstance();
        return crashlyticsInstance;
    }
}
