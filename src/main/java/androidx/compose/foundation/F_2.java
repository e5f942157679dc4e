/*
 * A no-argument callback bound to one ScrollNode; kind 0 calls ScrollNode.a on it, and any other
 * kind calls ScrollNode.c.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class F_2 implements Function0 {
    public final ScrollNode node;

    public F_2(ScrollNode scrollNode, int kind) {
        this.kind = kind;
        node = scrollNode;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ScrollNode.a(node);

            default:
                return ScrollNode.c(node);
        }
    }
    public final int kind;
}
