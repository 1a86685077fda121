// Stand-in for the deferred Firebase Analytics component, which no registry serves here. Handlers
// wait until provide() makes Analytics available; later handlers are called at once.
package connector;

import analyticsapi.FirebaseAnalyticsApi;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsConnector {
    @FunctionalInterface
    public interface Handler {
        void handle(AnalyticsProvider provider);
    }

    private final List<Handler> waitingHandlers = new ArrayList<>();
    private AnalyticsProvider provider;

    public void whenAvailable(Handler handler) {
        AnalyticsProvider available;
        synchronized (this) {
            available = this.provider;
            if (available == null) {
                this.waitingHandlers.add(handler);
                return;
            }
        }
        handler.handle(available);
    }

    /**
     * Makes Analytics available and calls every waiting handler, outside the lock.
     */
    public void provide(FirebaseAnalyticsApi api) {
        AnalyticsProvider available = () -> api;
        List<Handler> handlers;
        synchronized (this) {
            if (this.provider != null) {
                return;
            }
            this.provider = available;
            handlers = new ArrayList<>(this.waitingHandlers);
            this.waitingHandlers.clear();
        }
        for (Handler handler : handlers) {
            handler.handle(available);
        }
    }
}
