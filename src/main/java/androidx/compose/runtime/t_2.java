/*
 * Defers one of three two-argument calls on a captured target, selected by kind.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;
import kotlin.jvm.functions.Function2;

public final class t_2 implements Function2 {
    // Selects which call is made on the captured object b.
    public final int a;
    public final Object b;

    public t_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // Function2
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                // Kinds 0 and 1 read the arguments as a Set and a Snapshot, in that order.
                return Recomposer$recompositionRunner$2.b((Recomposer) this.b, (Set) first, (Snapshot) second);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((kotlinx.coroutines.channels.b_2) this.b, (Set) first, (Snapshot) second);
            default:
                // Any other kind unboxes the first argument to an int and passes the second uncast
                // with a RememberManager target.
                return ComposerKt.a((RememberManager) this.b, ((Integer) first).intValue(), second);
        }
    }
}
