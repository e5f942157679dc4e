/*
 * A one-argument callback bound to a CombinedClickableNode. It casts the argument to Offset and
 * passes the node and offset to one of three helpers in
 * CombinedClickableNode$createPointerInputNodeIfNeeded$1.
 */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function1;

public final class v_2 implements Function1 {
    public final CombinedClickableNode node;

    public v_2(CombinedClickableNode combinedClickableNode, int kind) {
        this.kind = kind;
        node = combinedClickableNode;
    }

    @Override
    public final Object invoke(Object packedOffset) {
        switch (kind) {
            case 0: {
                Offset offset = (Offset) packedOffset;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(node, offset);
            }

            case 1: {
                Offset offset = (Offset) packedOffset;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(node, offset);
            }

            // Kind 2, and any other value outside 0 and 1, calls helper a; kinds 0 and 1 call b
            // and c respectively.
            default: {
                Offset offset = (Offset) packedOffset;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(node, offset);
            }
        }
    }

    public final int kind;
}
