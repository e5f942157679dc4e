/*
 * A two-argument composable callback storing a modifier, a Function1 and a flags int. Kind 0
 * passes them into CanvasKt.b with the received Composer and int; any other kind passes them into
 * CancelDropDownMenuItem.
 */
package androidx.compose.foundation;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.ui.composables.ProgressDownloadButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class r_2 implements Function2 {
    public final Modifier modifier;
    public final Function1 content;
    public final int flags;

    public r_2(Modifier modifier, int flags, Function1 content, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // This is unboxed before the switch, so a null second argument throws even for the default
        // branch, which ignores it.
        int arg = (Integer) p2;
        switch (kind) {
            case 0: {
                Modifier modifierObj = this.modifier;
                Function1 imagePainter = this.content;
                int updatedFlags = this.flags;
                // flags and the received arg are passed unchanged, and the callee's result is
                // returned.
                return CanvasKt.b(modifierObj, imagePainter, updatedFlags, composer, arg);
            }

            default: {
                int prevFlags = this.flags;
                // Bit 0 is set first, so for example flags 0 becomes 1; the received arg is
                // dropped.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 0x1);
                ProgressDownloadButtonKt.CancelDropDownMenuItem(this.modifier, this.content, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
}
