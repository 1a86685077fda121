package events;

import android.os.Bundle;

/**
 * Logs an Analytics event.
 */
@FunctionalInterface
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
