package events;

import android.os.Bundle;

/**
 * Event logger used until Analytics is available; drops every event.
 */
public class NoOpEventLogger implements AnalyticsEventLogger {
    @Override
    public void logEvent(String name, Bundle params) {
    }
}
