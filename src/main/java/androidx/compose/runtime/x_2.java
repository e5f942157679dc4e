/*
 * Defers an Updater call with a captured callback; kind 0 picks Updater.a, any other kind
 * Updater.b.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class x_2 implements Function2 {
    // Selects which Updater call is made with the captured callback b.
    public final int a;
    public final Function1 b;

    public x_2(Function1 valueCallback, int kind) {
        this.a = kind;
        this.b = valueCallback;
    }

    @Override // Function2
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                // The first argument passes uncast, while the second must be a Unit or null,
                // otherwise the cast throws.
                return Updater.a(this.b, first, (Unit) second);
            default:
                return Updater.b(this.b, first, (Unit) second);
        }
    }
}
