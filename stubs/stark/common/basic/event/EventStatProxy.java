// Plain stand-in for the ads and statistics service, not the original framework: does nothing.
package stark.common.basic.event;

import android.app.Activity;
import android.view.View;

/**
 * Ads and statistics slot: every call does nothing.
 */
public final class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    private EventStatProxy() {
    }

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, View container) {
    }
}
