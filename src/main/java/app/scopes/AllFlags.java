package app.scopes;

public final class AllFlags extends FlagSet {
    public static final AllFlags INSTANCE = new AllFlags();

    @Override
    public final int getBits() {
        return FLAGS;
    }

    public static final int FLAGS;

    // Every bit of the full mask except the two excluded masks
    static {
        int allBits = ComposableSingletonsB.ALL_BITS;
        int excludedBits = ComposableSingletonsB.EXCLUDED_BITS;
        // For example, all bits 0b1111 with excluded 0b0010 and extra 0b0100 leaves 0b1001.
        FLAGS = ~(ComposableSingletonsB.EXTRA_EXCLUDED_BITS | excludedBits) & allBits;
    }
}
