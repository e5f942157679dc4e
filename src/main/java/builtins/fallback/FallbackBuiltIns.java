/*
 * Process-wide singleton built in the static block: it gets its own storage manager labelled
 * FallbackBuiltIns and has c(true) called before INSTANCE is published.
 */
package builtins.fallback;

public final class FallbackBuiltIns extends g9.i {
    public static final FallbackBuiltIns INSTANCE;

    @Override
    public final l9.d_2 q() {
        return l9.a_2.c;
    }

    static {
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new W9.j_2("FallbackBuiltIns"));
        builtIns.c(true);
        INSTANCE = builtIns;
    }

    public FallbackBuiltIns(W9.j_2 storageManager) {
        super(storageManager);
    }
}
