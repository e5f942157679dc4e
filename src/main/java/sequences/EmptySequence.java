/*
 * Shared empty sequence: its iterator is EmptyIterator, and drop or take with any count, even a
 * negative one, returns the same INSTANCE.
 */
package sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence, Sliceable {
    public static final EmptySequence INSTANCE;

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence drop(int i) {
        return INSTANCE;
    }

    @Override
    public final Sequence take(int i) {
        return INSTANCE;
    }

    static {
        INSTANCE = new EmptySequence();
    }
}
