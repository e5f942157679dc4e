/*
 * FlagSet singleton whose bit mask is always zero.
 */
package app.scopes;

public final class EmptyFlags extends FlagSet {
    public static final EmptyFlags INSTANCE = new EmptyFlags();

    @Override
    public final int getBits() {
        return 0;
    }
}
