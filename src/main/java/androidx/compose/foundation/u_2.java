/*
 * A no-argument callback holding one Modifier.Node whose concrete type must match kind: a
 * CombinedClickableNode for kind 0, a MarqueeModifierNode for kind 1, and a ScrollingContainerNode
 * for any other kind.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class u_2 implements Function0 {
    /**
     * Declared as the base type Modifier.Node; the cast in each branch throws ClassCastException
     * if the node's type does not match kind.
     */
    public final Modifier.Node node;

    public u_2(int kind, Modifier.Node node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CombinedClickableNode mapped = (CombinedClickableNode) node;
                return CombinedClickableNode.c(mapped);
            }

            case 1: {
                MarqueeModifierNode marquee = (MarqueeModifierNode) node;
                return MarqueeModifierNode$runAnimation$2.b(marquee);
            }

            default: {
                ScrollingContainerNode scrollingContainer = (ScrollingContainerNode) node;
                return ScrollingContainerNode.a(scrollingContainer);
            }
        }
    }

    public final int kind;
}
