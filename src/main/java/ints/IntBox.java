/*
 * Immutable wrapper around a single int set at construction.
 */
package ints;

public final class IntBox {
    public final int value;

    public IntBox(int i) {
        this.value = i;
    }
}
