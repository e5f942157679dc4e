/*
 * View of another sequence's elements from startIndex inclusive to endIndex exclusive, iterated by
 * SubSequenceIterator. The constructor rejects negative bounds and an end below the start. drop
 * and take return narrowed views over the same inner sequence.
 */
package sequences;

import java.util.Iterator;

public final class SubSequence implements Sequence, Sliceable {
    public final Sequence sequence;
    public final int startIndex;

    public SubSequence(Sequence sequence, int startIndex, int endIndex) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        if (startIndex < 0) {
            String concat = G0.b_2.i(startIndex, "startIndex should be non-negative, but is ");
            throw new IllegalArgumentException(concat.toString());
        }
        if (endIndex < 0) {
            String concat2 = G0.b_2.i(endIndex, "endIndex should be non-negative, but is ");
            throw new IllegalArgumentException(concat2.toString());
        }
        if (endIndex >= startIndex) {
            return;
        }
        String concat3 = androidx.exifinterface.media.a_2.j(endIndex, startIndex, "endIndex should be not less than startIndex, but was ", " < ");
        throw new IllegalArgumentException(concat3.toString());
    }

    public final int endIndex;

    @Override
    public final Iterator iterator() {
        return new SubSequenceIterator(this);
    }

    @Override
    public final Sequence drop(int i) {
        // Length is endIndex minus startIndex; for example, range 2 to 7 has length 5, so drop(5)
        // returns EmptySequence and drop(2) gives range 4 to 7.
        int subSequenceIterator = this.endIndex - this.startIndex;
        if (i >= subSequenceIterator) {
            return EmptySequence.INSTANCE;
        }
        return new SubSequence(this.sequence, this.startIndex + i, this.endIndex);
    }

    @Override
    public final Sequence take(int i) {
        int subSequenceIterator = this.endIndex - this.startIndex;
        // Taking at least the length returns this view unchanged; take(3) on range 2 to 7 gives
        // range 2 to 5.
        if (i >= subSequenceIterator) {
            return this;
        }
        return new SubSequence(this.sequence, this.startIndex, this.startIndex + i);
    }
}
