package app.init;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/** Installs ThreeTen BP's time-zone rules once per process (what AndroidThreeTen.init does). */
public abstract class AppInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static void initialize(Context context) {
        // Only the first call proceeds; later calls return silently, even if that first call
        // threw.
        if (!initialized.getAndSet(true)) {
            // Fails if the rules were already initialized by another path, or another initializer
            // was set first.
            ZoneRulesInitializer.setInitializer(new ZoneRulesInitializer() {
                @Override
                protected void initializeProviders() {
                    // The time-zone database that ships with ThreeTen BP (org/threeten/bp/TZDB.dat).
                    ZoneRulesProvider.registerProvider(new TzdbZoneRulesProvider());
                }
            });
        }
    }
}
