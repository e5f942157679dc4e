/*
 * Zero-argument supplier over a stored builtIns object, with the branch chosen by kind.
 */
package builtins.fallback;

import java.util.List;

import kotlin.collections.M_2;
import kotlin.jvm.functions.Function0;

public final class LazyWarnings implements Function0 {
    public final int kind;
    public final kotlin.reflect.jvm.internal.impl.builtins.jvm.b_2 builtIns;

    public LazyWarnings(kotlin.reflect.jvm.internal.impl.builtins.jvm.b_2 builtIns, int i) {
        this.kind = i;
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 builds a list from the fixed warning text, an empty string and WARNING.
                // The empty check returns k9.f_2.a for an empty list; otherwise the list is
                // wrapped in k9.h_2.
                List list = M_2.d(k9.d_2.a(this.builtIns.a.d, "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version", "", "WARNING"));
                return list.isEmpty() ? k9.f_2.a : new k9.h_2(list, 0);
            default:
                return this.builtIns.a.d.e();
        }
    }
}
