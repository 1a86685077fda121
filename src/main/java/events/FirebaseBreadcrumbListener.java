package events;

import logging.Logger;

import breadcrumbs.Breadcrumb;
import breadcrumbs.BreadcrumbListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records breadcrumbs in the Crashlytics log, and turns Analytics events of other origins into
 * breadcrumbs.
 */
public class FirebaseBreadcrumbListener implements BreadcrumbListener, EventHandler {
    private static final String BREADCRUMB_PREFIX = "$ae";

    @Override
    public void log(Breadcrumb breadcrumb) {
        FirebaseCrashlytics.getInstance().log(breadcrumb.getText());
    }

    @Override
    public void handleEvent(String name, Bundle params) {
        String text;
        try {
            text = BREADCRUMB_PREFIX + serializeEvent(name, params);
        } catch (JSONException e) {
            Logger.getInstance().warning("Unable to serialize Firebase Analytics event to breadcrumb.");
            return;
        }
        log(new Breadcrumb(text));
    }

    // Bundle.get(String) is deprecated, but it is the only getter that reads a value of any type.
    @SuppressWarnings("deprecation")
    private static String serializeEvent(String name, Bundle params) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                parameters.put(key, String.valueOf(params.get(key)));
            }
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }
}
