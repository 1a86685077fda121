// Stand-in for the Firebase Analytics connector API, which no registry serves here. It keeps one
// listener per origin and echoes every logged event to all registered listeners.
package analyticsapi;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalyticsApi {
    public interface AnalyticsListener {
        void onMessage(int id, Bundle extras);
    }

    public interface ListenerRegistration {
        void unregister();
    }

    private final Map<String, AnalyticsListener> listeners = new LinkedHashMap<>();
    private int nextMessageId;

    /**
     * Returns null when the origin already has a listener.
     */
    public synchronized ListenerRegistration registerAnalyticsListener(String origin, AnalyticsListener listener) {
        if (this.listeners.containsKey(origin)) {
            return null;
        }
        this.listeners.put(origin, listener);
        return () -> unregister(origin, listener);
    }

    private synchronized void unregister(String origin, AnalyticsListener listener) {
        this.listeners.remove(origin, listener);
    }

    /**
     * Echoes the event to every registered listener. Listeners are called outside the lock, so a
     * listener may log or register in turn.
     */
    public void logEvent(String origin, String name, Bundle params) {
        List<AnalyticsListener> targets;
        int id;
        synchronized (this) {
            targets = new ArrayList<>(this.listeners.values());
            id = this.nextMessageId++;
        }
        for (AnalyticsListener listener : targets) {
            Bundle eventParams = params == null ? new Bundle() : new Bundle(params);
            eventParams.putString("_o", origin);
            Bundle extras = new Bundle();
            extras.putString("name", name);
            extras.putBundle("params", eventParams);
            listener.onMessage(id, extras);
        }
    }
}
