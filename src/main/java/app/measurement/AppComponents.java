/*
 * Gives access to the thread flag, services, event store, configuration and Android context.
 */
package app.measurement;

import android.content.Context;

public interface AppComponents {
    ThreadFlag getThreadFlag();

    MeasurementServices getServices();

    EventStore getSettings();

    support.AppConfig getConfig();

    Context getContext();
}
