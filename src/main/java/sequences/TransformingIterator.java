/*
 * Iterator that applies the owning sequence's function to each element of the inner iterator as
 * that element is returned; hasNext delegates directly.
 */
package sequences;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, U8.a_2 {
    public final Iterator iterator;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.transformer = transformingSequence;
        // A fresh inner iterator is requested once per TransformingIterator, at construction.
        this.iterator = transformingSequence.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.transformer.function.invoke(this.iterator.next());
    }

    public final TransformingSequence transformer;

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
