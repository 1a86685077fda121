/*
 * Sends five messages through AnalyticsMessageRouter and checks where each one lands. The message
 * with origin "clx" reaches the crashlytics handler by name. The others that have a name reach the
 * FirebaseBreadcrumbListener, whose output is read from the shared DEBUG log. Messages with null
 * extras or no name reach neither.
 */
package analytics.crashlytics;

import static analytics.crashlytics.CrashlyticsAnalyticsBridgeTest.log;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.util.Log;
import events.FirebaseBreadcrumbListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsMessageRouterTest {
    static Bundle extras(String name, String origin) {
        Bundle b = new Bundle();
        // A null argument leaves its key out, so a message can lack a name or the params bundle;
        // the origin sits under "_o" inside params.
        if (name != null) b.putString("name", name);
        if (origin != null) {
            Bundle p = new Bundle();
            p.putString("_o", origin);
            b.putBundle("params", p);
        }
        return b;
    }

    @Test
    public void routesByOriginAndSkipsMessagesWithoutExtrasOrName() {
        AnalyticsMessageRouter router = new AnalyticsMessageRouter();
        List<String> clx = new ArrayList<>();
        router.setCrashlyticsHandler((n, p) -> clx.add(n));
        router.setOtherHandler(new FirebaseBreadcrumbListener());
        router.onMessage(1, extras("c", "clx"));
        router.onMessage(2, extras("o", "app"));
        router.onMessage(3, extras("np", null));
        router.onMessage(4, null);
        router.onMessage(5, extras(null, "app"));
        assertEquals(List.of("c"), clx);
        // The listener writes "$ae" followed by JSON of name and params; a message with no origin
        // still arrives, with empty parameters.
        assertEquals(List.of("$ae{\"name\":\"o\",\"parameters\":{\"_o\":\"app\"}}",
                "$ae{\"name\":\"np\",\"parameters\":{}}"), log(Log.DEBUG));
    }
}
