/*
 * Base for singleton bit masks, with toString printing the subclass's simple name.
 */
package app.scopes;

public abstract class FlagSet {
    public abstract int getBits();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
