/*
 * A no-argument callback whose construction-time kind picks one of two static factory calls: kind
 * 0 calls IndicationKt.a, and every other value calls the overscroll configuration one.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class A_2 implements Function0 {
    public final int kind;

    public A_2(int i) {
        kind = i;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return IndicationKt.a();
            default:
                return OverscrollConfiguration_androidKt.a();
        }


    }
}
