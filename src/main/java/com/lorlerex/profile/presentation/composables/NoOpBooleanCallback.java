package com.lorlerex.profile.presentation.composables;

/**
 * Ignores its argument after unboxing. A null or non-Boolean argument throws.
 */
public final class NoOpBooleanCallback implements T8.k {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return H8.p_2.a;
    }

}
