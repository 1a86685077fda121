/*
 * logEvent holds latchLock for the whole wait, so concurrent callers queue behind it, and it
 * clears the latch afterwards. handleEvent takes no lock and ignores the event name: whatever
 * event arrives while a latch is set releases the current wait.
 */
package events;

import logging.Logger;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Logs an event, then blocks until Analytics echoes it back through handleEvent or the timeout
 * passes. One event is in flight at a time.
 */
public class TimeoutEventLogger implements AnalyticsEventLogger, EventHandler {
    private final FirebaseEventLogger logger;
    private final int timeout;
    private final TimeUnit timeUnit;
    private final Object latchLock = new Object();
    // Set while an event is in flight; read by handleEvent on the Analytics thread.
    private volatile CountDownLatch eventLatch;

    public TimeoutEventLogger(FirebaseEventLogger logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (this.latchLock) {
            Logger.getInstance().verbose("Logging event " + name + " to Firebase Analytics with params " + params);
            // Created before logging, so an echo delivered before await starts is still counted
            // and await returns at once.
            this.eventLatch = new CountDownLatch(1);
            this.logger.logEvent(name, params);
            Logger.getInstance().verbose("Awaiting app exception callback from Analytics...");
            try {
                // await returns false when the timeout passes with no echo, for example after 2
                // seconds, and the call continues anyway.
                if (this.eventLatch.await(this.timeout, this.timeUnit)) {
                    Logger.getInstance().verbose("App exception callback received from Analytics listener.");
                } else {
                    Logger.getInstance().warning("Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                Logger.getInstance().warning("Interrupted while awaiting app exception callback from Analytics listener.");
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
            }
            // Clearing the latch makes a late echo a no-op.
            this.eventLatch = null;
        }
    }

    @Override
    public void handleEvent(String name, Bundle params) {
        // Read once into a local, so a reset to null between the check and countDown cannot cause
        // a NullPointerException.
        CountDownLatch latch = this.eventLatch;
        if (latch != null) {
            latch.countDown();
        }
    }
}
