/*
 * Holds a DEFAULT int constant of zero and a static initializer block.
 */
package store.query;

public abstract class StoreConstants {

    public static final int DEFAULT = 0;

    static {
        new io.reactivex.subjects.a_2();
        new io.reactivex.subjects.a_2();
    }
}
