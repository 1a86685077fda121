/*
 * Hands out an event logger and a breadcrumb listener. Their lambdas read the current delegate on
 * every call, so callers keep working when the delegates are swapped. Construction starts with the
 * given delegates, no-op by default, and asks the connector to call back once Analytics is
 * available. At that point a message router is registered with the Analytics API. Breadcrumbs
 * recorded in the meantime are replayed into a Firebase breadcrumb listener, and both delegates
 * are replaced under the object's lock. If neither origin accepts the registration, the original
 * delegates stay in place.
 */
package analytics.crashlytics;

import logging.Logger;

import events.AnalyticsEventLogger;
import events.FirebaseBreadcrumbListener;
import events.FirebaseEventLogger;
import events.NoOpEventLogger;
import events.TimeoutEventLogger;

import breadcrumbs.Breadcrumb;
import breadcrumbs.BreadcrumbListener;
import breadcrumbs.NoOpBreadcrumbListener;

import connector.AnalyticsConnector;
import connector.AnalyticsProvider;

import analyticsapi.FirebaseAnalyticsApi;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CrashlyticsAnalyticsBridge {
    private final AnalyticsConnector analyticsConnector;
    /**
     * Volatile so the handed-out lambdas see the replacement made in onAnalyticsAvailable without
     * taking the lock themselves.
     */
    private volatile BreadcrumbListener breadcrumbListener;
    private volatile AnalyticsEventLogger eventLogger;
    // Breadcrumbs logged before Analytics became available; replayed once it is.
    private final List<Breadcrumb> pendingBreadcrumbs;

    public CrashlyticsAnalyticsBridge(AnalyticsConnector analyticsConnector) {
        this(analyticsConnector, new NoOpBreadcrumbListener(), new NoOpEventLogger());
    }

    public CrashlyticsAnalyticsBridge(AnalyticsConnector analyticsConnector, BreadcrumbListener breadcrumbListener, AnalyticsEventLogger eventLogger) {
        this.analyticsConnector = analyticsConnector;
        this.breadcrumbListener = breadcrumbListener;
        this.pendingBreadcrumbs = new ArrayList<>();
        this.eventLogger = eventLogger;
        // Runs after every field is assigned, so a callback that arrives at once finds
        // pendingBreadcrumbs and both delegates set.
        registerWhenAvailable();
    }

    private void registerWhenAvailable() {
        this.analyticsConnector.whenAvailable(analyticsProvider -> onAnalyticsAvailable(analyticsProvider));
    }

    private void forwardEvent(String name, Bundle params) {
        this.eventLogger.logEvent(name, params);
    }

    private void onBreadcrumb(Breadcrumb breadcrumb) {
        synchronized (this) {
            // While the no-op listener is still in place, the breadcrumb is queued for later
            // replay. It is passed to the current listener either way.
            if (this.breadcrumbListener instanceof NoOpBreadcrumbListener) {
                this.pendingBreadcrumbs.add(breadcrumb);
            }
            this.breadcrumbListener.log(breadcrumb);
        }
    }

    private void onAnalyticsAvailable(AnalyticsProvider analyticsProvider) {
        Logger.getInstance().info("AnalyticsConnector now available.");
        FirebaseAnalyticsApi firebaseAnalyticsApi = (FirebaseAnalyticsApi) analyticsProvider.get();
        FirebaseEventLogger firebaseEventLogger = new FirebaseEventLogger(firebaseAnalyticsApi);
        AnalyticsMessageRouter analyticsMessageRouter = new AnalyticsMessageRouter();
        // A null registration means neither origin accepted the router. Returning here leaves both
        // delegates unchanged and the router's handlers unset.
        if (registerListener(firebaseAnalyticsApi, analyticsMessageRouter) == null) {
            Logger.getInstance().warning("Could not register Firebase Analytics listener; a listener is already registered.");
            return;
        }
        Logger.getInstance().info("Registered Firebase Analytics listener.");
        FirebaseBreadcrumbListener firebaseBreadcrumbListener = new FirebaseBreadcrumbListener();
        // The Crashlytics-origin path gets the Firebase logger wrapped in TimeoutEventLogger with
        // a 500 millisecond limit.
        TimeoutEventLogger timeoutEventLogger = new TimeoutEventLogger(firebaseEventLogger, 500, TimeUnit.MILLISECONDS);
        // Replay and swap hold the same lock as onBreadcrumb. As a result, no breadcrumb can be
        // queued after the replay but before the listener changes.
        synchronized (this) {
            Iterator<Breadcrumb> it = this.pendingBreadcrumbs.iterator();
            while (it.hasNext()) {
                firebaseBreadcrumbListener.log(it.next());
            }
            // Non-"clx" origin messages become breadcrumbs, while "clx" messages go to the timeout
            // logger.
            analyticsMessageRouter.setOtherHandler(firebaseBreadcrumbListener);
            analyticsMessageRouter.setCrashlyticsHandler(timeoutEventLogger);
            this.breadcrumbListener = firebaseBreadcrumbListener;
            this.eventLogger = timeoutEventLogger;
        }
    }

    // Tries the Crashlytics origin first, then falls back to the legacy "crash" origin.
    private static FirebaseAnalyticsApi.ListenerRegistration registerListener(FirebaseAnalyticsApi firebaseAnalyticsApi, AnalyticsMessageRouter analyticsMessageRouter) {
        FirebaseAnalyticsApi.ListenerRegistration registration = firebaseAnalyticsApi.registerAnalyticsListener("clx", analyticsMessageRouter);
        if (registration == null) {
            Logger.getInstance().info("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            // Falls back to the "crash" origin only when the "clx" registration returned null.
            // Success there still logs advice to update the SDK.
            registration = firebaseAnalyticsApi.registerAnalyticsListener("crash", analyticsMessageRouter);
            if (registration != null) {
                Logger.getInstance().warning("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        return registration;
    }

    public AnalyticsEventLogger getEventLogger() {
        // Each call builds a new lambda that reads eventLogger when it is invoked, not when it is
        // created.
        return (name, params) -> forwardEvent(name, params);
    }

    public BreadcrumbListener getBreadcrumbListener() {
        return breadcrumb -> onBreadcrumb(breadcrumb);
    }
}
