/*
 * Sequence that either skips (kind 0) or keeps (kind 1) a fixed count of leading elements of
 * another sequence. drop and take fold a further slice into one view instead of stacking wrappers.
 * Counts are added or compared, and a slice with both a start and an end becomes a SubSequence
 * over the inner sequence.
 */
package sequences;

import java.util.Iterator;

public final class CountLimitedSequence implements Sequence, Sliceable {
    public final int kind;
    public final Sequence sequence;

    /**
     * Parameter i is the count and i2 is the kind; both branches check the count the same way, and
     * a negative count throws IllegalArgumentException.
     */
    public CountLimitedSequence(Sequence sequence, int i, int i2) {
        this.kind = i2;
        int i3 = this.kind;
        switch (i3) {
            case 1:
                this.sequence = sequence;
                this.count = i;
                if (i >= 0) {
                    return;
                }
                String concat = androidx.compose.animation.c_2.o("count must be non-negative, but was ", i, '.');
                throw new IllegalArgumentException(concat.toString());
            default:
                this.sequence = sequence;
                this.count = i;
                if (i >= 0) {
                    return;
                }
                String concat2 = androidx.compose.animation.c_2.o("count must be non-negative, but was ", i, '.');
                throw new IllegalArgumentException(concat2.toString());
        }
    }

    public final int count;

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return new CountLimitedIterator(this);
            default:
                return new CountLimitedIterator(this, (byte) 0);
        }
    }

    @Override
    public final Sequence drop(int i) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Skips add up: skipping 3 and then 2 gives one skip of 5 over the inner sequence.
                // If the sum overflows below zero, this sequence is wrapped instead.
                int count = this.count + i;
                if (count < 0) {
                    return new CountLimitedSequence(this, i, 0);
                }
                Sequence sequence = this.sequence;
                return new CountLimitedSequence(sequence, count, 0);
            default:
                int i2 = this.count;
                // On a kept prefix of n, dropping n or more leaves nothing; otherwise the range
                // from i to n remains.
                if (i >= i2) {
                    return EmptySequence.INSTANCE;
                }
                return new SubSequence(this.sequence, i, i2);
        }
    }

    @Override
    public final Sequence take(int i) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                int count = this.count;
                // Skipping count and then keeping i is the index range from count to count+i; for
                // example, skip 3 then take 4 gives SubSequence(inner, 3, 7).
                int count3 = count + i;
                if (count3 < 0) {
                    return new CountLimitedSequence(this, i, 1);
                }
                return new SubSequence(this.sequence, count, count3);
            default:
                int count2 = this.count;
                if (i >= count2) {
                    return this;
                }
                return new CountLimitedSequence(this.sequence, i, 1);
        }
    }
}
