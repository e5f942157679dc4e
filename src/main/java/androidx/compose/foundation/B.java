/*
 * A no-argument callback bound to one MagnifierNode; invoke passes that node to one of three
 * static MagnifierNode methods, chosen by kind.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class B implements Function0 {
    public final MagnifierNode node;

    public B(MagnifierNode magnifierNode, int kind) {
        this.kind = kind;
        node = magnifierNode;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MagnifierNode.a(node);
            case 1:
                return MagnifierNode.b(node);
            // Kind 2 lands here, and so does any other value outside 0 and 1.
            default:
                return MagnifierNode.c(node);
        }
    }
    public final int kind;
}
