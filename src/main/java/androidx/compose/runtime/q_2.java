/*
 * Applies one of eleven single-argument calls to a captured target, chosen by kind, passing the
 * incoming value as the second argument. Kind 2 passes the target uncast; kinds 6 to 9 unbox the
 * value to double, float, int or long first, so a value of another boxed type throws
 * ClassCastException and null throws NullPointerException.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;
import kotlin.jvm.functions.Function1;

public final class q_2 implements Function1 {
    // Selects which call is made on the captured object b.
    public final int a;
    public final Object b;

    public q_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        switch (this.a) {
            case 0:
                // Kinds 0, 3 and 5 cast the value; kinds 1, 2 and 4 pass it as a plain Object.
                return NestedContentMap.a((MovableContentStateReference) this.b, (NestedMovableContent) value);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.e((MutableScatterSet) this.b, value);
            case 2:
                return ComposerImpl.c(this.b, value);
            case 3:
                return MovableContentState.a((MovableContentState) this.b, (MovableContentStateReference) value);
            case 4:
                return Recomposer.a((ControlledComposition) this.b, value);
            case 5:
                return Recomposer.g((Recomposer) this.b, (Throwable) value);
            case 6:
                double doubleValue = ((Double) value).doubleValue();
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.b, doubleValue);
            case 7:
                float floatValue = ((Float) value).floatValue();
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.b, floatValue);
            case 8:
                int intValue = ((Integer) value).intValue();
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.b, intValue);
            case 9:
                long longValue = ((Long) value).longValue();
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.b, longValue);
            // Every kind outside 0 to 9 ends here, passing the value uncast with a
            // SnapshotMutableStateImpl target.
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.b, value);
        }
    }
}
