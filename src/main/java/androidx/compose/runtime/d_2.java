/*
 * Defers one of three calls on a captured target until invoke; kinds 0 and 1 cast it to
 * ComposerImpl and any other kind to Recomposer, so a mismatched target fails only when invoked.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    // Selects which call is made on the captured object b.
    public final int a;
    public final Object b;

    public d_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ComposerImpl.d((ComposerImpl) this.b);
            case 1:
                return ComposerImpl.b((ComposerImpl) this.b);
            default:
                return Recomposer.d((Recomposer) this.b);
        }
    }
}
