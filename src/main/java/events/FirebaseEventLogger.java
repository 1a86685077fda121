/*
 * Passes each event name and params unchanged to the Analytics API under the fixed origin.
 * TimeoutEventLogger wraps this to wait for the event's echo.
 */
package events;

import analyticsapi.FirebaseAnalyticsApi;

import android.os.Bundle;

/**
 * Logs events to Firebase Analytics under the Crashlytics ("clx") origin.
 */
public class FirebaseEventLogger implements AnalyticsEventLogger {
    private static final String CRASHLYTICS_ORIGIN = "clx";

    private final FirebaseAnalyticsApi analyticsApi;

    public FirebaseEventLogger(FirebaseAnalyticsApi analyticsApi) {
        this.analyticsApi = analyticsApi;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        this.analyticsApi.logEvent(CRASHLYTICS_ORIGIN, name, params);
    }
}
