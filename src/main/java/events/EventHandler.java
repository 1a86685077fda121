package events;

import android.os.Bundle;

/**
 * Receives Analytics events passed on by the message router.
 */
public interface EventHandler {
    void handleEvent(String name, Bundle params);
}
