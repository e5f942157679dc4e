/*
 * Sequence that can return suffix or prefix views for a count n.
 */
package sequences;

public interface Sliceable extends Sequence {

    Sequence drop(int n);

    Sequence take(int n);
}
