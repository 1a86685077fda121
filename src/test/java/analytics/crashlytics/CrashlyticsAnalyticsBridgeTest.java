/*
 * Drives CrashlyticsAnalyticsBridge through an AnalyticsConnector that gets its analytics api only
 * when provide is called. Breadcrumbs logged before that are held, then replayed in order to the
 * DEBUG log. Events are dropped until then; afterwards they are sent with origin "clx", blocking
 * until an echo returns or about 500 ms pass. When "clx" is already registered the bridge uses its
 * other name, and when both names are taken it only warns.
 */
package analytics.crashlytics;

import static org.junit.Assert.*;

import analyticsapi.FirebaseAnalyticsApi;
import android.os.Bundle;
import android.util.Log;
import breadcrumbs.Breadcrumb;
import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import connector.AnalyticsConnector;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsAnalyticsBridgeTest {
    // The Crashlytics log writes at DEBUG, the Logger at other levels, both under one tag.
    static List<String> log(int type) {
        // Messages come back in logging order, which the replay-order assertions and the get(0)
        // and get(1) warning lookups rely on.
        return ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .filter(l -> l.type == type).map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void breadcrumbsWaitForAnalyticsThenReplayInOrder() {
        AnalyticsConnector connector = new AnalyticsConnector();
        CrashlyticsAnalyticsBridge bridge = new CrashlyticsAnalyticsBridge(connector);
        bridge.getBreadcrumbListener().log(new Breadcrumb("a"));
        bridge.getBreadcrumbListener().log(new Breadcrumb("b"));
        // There is no api yet, so nothing is written; the next assertion shows the crumbs wait
        // rather than being discarded.
        assertEquals(List.of(), log(Log.DEBUG));
        connector.provide(new FirebaseAnalyticsApi());
        bridge.getBreadcrumbListener().log(new Breadcrumb("c"));
        assertEquals(List.of("a", "b", "c"), log(Log.DEBUG));
    }

    @Test
    public void eventsDroppedUntilAnalyticsThenLoggedAsClxAndEchoed() {
        AnalyticsConnector connector = new AnalyticsConnector();
        FirebaseAnalyticsApi api = new FirebaseAnalyticsApi();
        List<String> seen = new ArrayList<>();
        // Records each event's name and the "_o" value from its params; "late/clx" shows the
        // bridge tags its events with origin "clx".
        api.registerAnalyticsListener("app", (id, e) ->
                seen.add(e.getString("name") + "/" + e.getBundle("params").getString("_o")));
        CrashlyticsAnalyticsBridge bridge = new CrashlyticsAnalyticsBridge(connector);
        // Sent before provide, so it never reaches the listener.
        bridge.getEventLogger().logEvent("early", new Bundle());
        connector.provide(api);
        bridge.getEventLogger().logEvent("late", new Bundle());
        assertEquals(List.of("late/clx"), seen);
        assertTrue(log(Log.VERBOSE).contains("App exception callback received from Analytics listener."));
        assertEquals(List.of(), log(Log.DEBUG)); // a "clx" echo is not a breadcrumb
    }

    @Test
    public void eventLoggerGivesUpAfter500msWithoutEcho() {
        AnalyticsConnector connector = new AnalyticsConnector();
        CrashlyticsAnalyticsBridge bridge = new CrashlyticsAnalyticsBridge(connector);
        // This logEvent ignores every call, so no echo ever comes back and the bridge waits out
        // its timeout.
        connector.provide(new FirebaseAnalyticsApi() {
            @Override public void logEvent(String origin, String name, Bundle params) { }
        });
        long start = System.nanoTime();
        bridge.getEventLogger().logEvent("e", new Bundle());
        long ms = (System.nanoTime() - start) / 1_000_000;
        // 490 leaves slack below the 500 ms wait; 5000 only catches a hang.
        assertTrue(ms + " ms", ms >= 490 && ms < 5000);
        assertTrue(log(Log.WARN).contains("Timeout exceeded while awaiting app exception callback from Analytics listener."));
    }

    @Test
    public void registersAsCrashWhenClxTakenAndStaysNoOpWhenBothTaken() {
        FirebaseAnalyticsApi api = new FirebaseAnalyticsApi();
        // Taking "clx" before the bridge sees the api forces it onto its other name.
        api.registerAnalyticsListener("clx", (id, e) -> { });
        AnalyticsConnector connector = new AnalyticsConnector();
        CrashlyticsAnalyticsBridge bridge = new CrashlyticsAnalyticsBridge(connector);
        bridge.getBreadcrumbListener().log(new Breadcrumb("a"));
        connector.provide(api);
        assertEquals(List.of("a"), log(Log.DEBUG));
        // The crumb held before provide still replays, and the first warning, written on provide,
        // is the version notice.
        assertTrue(log(Log.WARN).get(0).startsWith("A new version of the Google Analytics"));

        // Built on a connector that already holds the api; no second provide call is made.
        bridge = new CrashlyticsAnalyticsBridge(connector); // "clx" and "crash" both taken now
        bridge.getBreadcrumbListener().log(new Breadcrumb("b"));
        bridge.getEventLogger().logEvent("e", new Bundle());
        // The log still holds only "a": the second bridge's crumb and event write nothing, and its
        // warning is the second one logged.
        assertEquals(List.of("a"), log(Log.DEBUG));
        assertEquals("Could not register Firebase Analytics listener; a listener is already registered.",
                log(Log.WARN).get(1));
    }

    @Test
    public void getCrashlyticsGivesTheInstance() {
        // From Java, the Kotlin extension property is a static getter that takes its receiver,
        // here Firebase.INSTANCE; it must return the same singleton.
        assertSame(FirebaseCrashlytics.getInstance(), CrashlyticsKt.getCrashlytics(Firebase.INSTANCE));
    }
}
