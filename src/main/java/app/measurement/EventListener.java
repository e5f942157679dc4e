/*
 * Callback that receives one event's timestamp, source, name and bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(long timestamp, String source, String name, Bundle bundle);
}
