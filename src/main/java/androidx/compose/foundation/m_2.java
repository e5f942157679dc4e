/*
 * A one-argument semantics callback that stores a description string. By kind, it applies that
 * string to the received SemanticsPropertyReceiver through the tooltip popup, Canvas or Image
 * helper.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;

public final class m_2 implements Function1 {
    public final String description;

    public m_2(String desc, int kind) {
        this.kind = kind;
        this.description = desc;
    }

    @Override
    public final Object invoke(Object o) {
        // Every branch casts the argument the same way and only the target differs; kind 2, or any
        // other unmatched value, goes to ImageKt.a.
        switch (kind) {
            case 0: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
                String desc = this.description;
                return BasicTooltipKt$TooltipPopup$2.a(desc, receiver);
            }

            case 1: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
                String desc = this.description;
                return CanvasKt.c(desc, receiver);
            }

            default: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
                String desc = this.description;
                return ImageKt.a(desc, receiver);
            }
        }
    }

    public final int kind;
}
