/*
 * Base type whose subclasses receive each value together with a Continuation.
 */
package sequences;

public abstract class SequenceCollector {

    public abstract void collect(kotlin.coroutines.Continuation continuation, Object value);
}
