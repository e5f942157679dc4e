package com.landevan.locpush;

/**
 * Tagged reference held by {@link ApplicationLifecycleObserver};
 * kind 0 wraps an {@link EventTracker}.
 */
public final class TaggedRef {
    public final int kind; // 0 == EventTracker
    public final Object target; // EventTracker instance

    /**
     * The constructor takes target before kind.
     */
    public TaggedRef(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void releaseRef() {
    }
}
