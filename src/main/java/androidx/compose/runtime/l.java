package androidx.compose.runtime;

import coroutines.CoroutineContextKey;

public abstract class l {
    // Reads the key so that it is initialised together with this class.
    static {
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key_2;
    }

    /**
     * Ignores its argument, so every clock maps to the same shared key.
     */
    public static CoroutineContextKey a(MonotonicFrameClock monotonicFrameClock) {
        return MonotonicFrameClock.Key_2;
    }

    public static CoroutineContextKey b(MonotonicFrameClock monotonicFrameClock) {
        return a(monotonicFrameClock);
    }
}
