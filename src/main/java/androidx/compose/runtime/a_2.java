/*
 * Supplies one of two values on demand, picked by the kind fixed at construction; each invoke
 * calls the chosen static factory anew.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which value this supplier produces.
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            // Every kind but 0 lands here.
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}
