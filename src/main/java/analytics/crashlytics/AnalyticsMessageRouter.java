package analytics.crashlytics;

import logging.Logger;

import events.EventHandler;

import android.os.Bundle;

import java.util.Locale;

import analyticsapi.FirebaseAnalyticsApi;

/**
 * Splits Analytics listener messages by origin. Handlers stay null until set, and events for a
 * null handler are dropped.
 */
class AnalyticsMessageRouter implements FirebaseAnalyticsApi.AnalyticsListener {
    private EventHandler crashlyticsHandler;
    private EventHandler otherHandler;

    private static void dispatch(EventHandler eventHandler, String str, Bundle bundle) {
        if (eventHandler == null) {
            return;
        }
        eventHandler.handleEvent(str, bundle);
    }

    // Events from the "clx" origin go to the Crashlytics handler, all others to the other handler.
    private void routeMessage(String str, Bundle bundle) {
        dispatch("clx".equals(bundle.getString("_o")) ? this.crashlyticsHandler : this.otherHandler, str, bundle);
    }

    public void setOtherHandler(EventHandler eventHandler) {
        this.otherHandler = eventHandler;
    }

    public void setCrashlyticsHandler(EventHandler eventHandler) {
        this.crashlyticsHandler = eventHandler;
    }

    @Override
    public void onMessage(int i, Bundle bundle) {
        Logger.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle));
        // Messages without extras or without a "name" are ignored. A missing "params" becomes an
        // empty Bundle, so routeMessage never reads from null.
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle params = bundle.getBundle("params");
            routeMessage(string, params == null ? new Bundle() : params);
        }
    }
}
