/*
 * A two-argument composable callback holding a modifier, a string, a Function1 and flags. Kind 0
 * passes them into CanvasKt.a with the received Composer and int; any other kind passes them into
 * profileAvatar with an updated changed mask.
 */
package androidx.compose.foundation;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.profile.presentation.composables.HeaderLayerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class s_2 implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final Function1 content;
    public final int flags;

    public s_2(Modifier modifier, String text, Function1 content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int arg = (Integer) p2;
                Modifier modifierObj = this.modifier;
                String header = this.text;
                Function1 callback = this.content;
                int result = this.flags;
                // flags comes before the Composer, and arg is passed exactly as received; the
                // result of CanvasKt.a is returned.
                return CanvasKt.a(modifierObj, header, callback, result, composer, arg);
            }

            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The Integer is only null-checked through getClass above, so a null throws, but
                // its value is not used.
                int prevFlags = this.flags;
                // Bit 0 is set before updateChangedFlags, so for example flags 6 becomes 7.
                // Unit.INSTANCE is returned because the result of profileAvatar is not used.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 0x1);
                Modifier modifierObj = this.modifier;
                String header = this.text;
                Function1 callback = this.content;
                HeaderLayerKt.profileAvatar(modifierObj, header, callback, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
}
