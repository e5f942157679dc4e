package app.init;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import startup.InitializationState;

public abstract class AppInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static void initialize(Context context) {
        // Only the first call proceeds; later calls return silently, even if that first call
        // threw.
        if (!initialized.getAndSet(true)) {
            ContextInitializer contextInitializer = new ContextInitializer(context);
            // Fails if initialization already completed by another path, before any initializer is
            // installed.
            if (InitializationState.initialized.get()) {
                throw new IllegalStateException("Already initialized");
            }
            AtomicReference atomicReference = InitializationState.initializer;
            // Retry while the slot is still empty; fail once another initializer has been set.
            while (true) {
                if (atomicReference.compareAndSet(null, contextInitializer)) {
                    return;
                }
                if (atomicReference.get() != null) {
                    throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
                }
            }
        }
    }
}
