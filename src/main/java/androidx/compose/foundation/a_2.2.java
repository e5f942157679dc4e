/*
 * A no-argument callback bound to one AbstractClickableNode; kind 0 calls AbstractClickableNode.a
 * and any other kind calls AbstractClickableNode.b, each passing the stored node.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final AbstractClickableNode node;

    public a_2(AbstractClickableNode abstractClickableNode, int kind) {
        this.kind = kind;
        node = abstractClickableNode;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AbstractClickableNode.a(node);

            default:
                return AbstractClickableNode.b(node);
        }
    }
    public final int kind;
}
