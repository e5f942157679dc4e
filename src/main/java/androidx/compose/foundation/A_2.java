package androidx.compose.foundation;

/**
 * Kind 0 calls IndicationKt.a; any other value calls OverscrollConfiguration_androidKt.a.
 */
public final class A_2 implements T8.a_2 {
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
