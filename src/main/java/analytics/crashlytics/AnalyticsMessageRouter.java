/*
 * Receives Firebase Analytics listener messages, takes out the event name and its params bundle,
 * and passes them to one of two handlers chosen by the params' "_o" origin value. Both handlers
 * are set after construction. Until a handler is set, events meant for it are dropped.
 */
package analytics.crashlytics;

import logging.Logger;

import events.EventHandler;

import android.os.Bundle;

import java.util.Locale;

import analyticsapi.FirebaseAnalyticsApi;

class AnalyticsMessageRouter implements FirebaseAnalyticsApi.AnalyticsListener {
    private EventHandler crashlyticsHandler;
    private EventHandler otherHandler;

    /**
     * A null handler means none has been set yet, so the event is dropped without error.
     */
    private static void dispatch(EventHandler eventHandler, String name, Bundle params) {
        if (eventHandler == null) {
            return;
        }
        eventHandler.handleEvent(name, params);
    }

    // Events from the "clx" origin go to the Crashlytics handler, all others to the other handler.
    private void routeMessage(String name, Bundle params) {
        dispatch("clx".equals(params.getString("_o")) ? this.crashlyticsHandler : this.otherHandler, name, params);
    }

    public void setOtherHandler(EventHandler eventHandler) {
        this.otherHandler = eventHandler;
    }

    public void setCrashlyticsHandler(EventHandler eventHandler) {
        this.crashlyticsHandler = eventHandler;
    }

    @Override
    public void onMessage(int id, Bundle extras) {
        Logger.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, extras));
        if (extras == null) {
            return;
        }
        String name = extras.getString("name");
        if (name != null) {
            Bundle params = extras.getBundle("params");
            // A missing params bundle is replaced by an empty one, so routeMessage can read the
            // origin key without a null check.
            routeMessage(name, params == null ? new Bundle() : params);
        }
    }
}
