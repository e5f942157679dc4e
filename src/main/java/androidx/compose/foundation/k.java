/*
 * A two-argument composable callback holding a modifier, a boolean, one untyped object, one
 * content function and two flag ints. By kind, invoke passes these into one of three composables
 * together with the Composer and int it receives. Kinds 0 and 1 forward both flag ints and the
 * received int unchanged and return the callee's result. The default branch sets bit 0 of flags,
 * passes extraFlags last and returns Unit.INSTANCE.
 */
package androidx.compose.foundation;



import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.ui.composables.WaterfallUi;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class k implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final int flags;
    public final Object arrangement;  // tooltip state, value callback or arrangement, depending on kind
    public final Function content;
    /**
     * Passed after flags in kinds 0 and 1; in the default branch it is the final argument, after
     * the changed mask.
     */
    public final int extraFlags;

    /**
     * General constructor for kinds 0 and 1. arrangement holds a BasicTooltipState for kind 0 and
     * a Function1 for kind 1.
     */
    public k(boolean enabled, Object arrangement, Modifier modifier, Function composableLambda, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.content = composableLambda;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 2 only. content must be a Function0 because the default branch casts it to one.
     */
    public k(Modifier modifier, Arrangement.Horizontal arrangement, Function0 content, boolean enabled, int flags, int extraFlags) {
        kind = 2;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // This is unboxed before the switch, so a null second argument throws NullPointerException
        // for every kind, including the default branch, which never uses arg.
        int arg = (Integer) p2;
        switch (kind) {
            case 0: {
                BasicTooltipState state = (BasicTooltipState) arrangement;
                Function2 tooltipContent = (Function2) content;
                return BasicTooltipKt.b(enabled, state, modifier, tooltipContent, flags, extraFlags, composer, arg);
            }

            case 1: {
                Function1 expandedCallback = (Function1) arrangement;
                // The menu content is cast to Function3 here, not to the Function it was stored as.
                Function3 menuContent = (Function3) content;
                return ExposedDropdownMenu_androidKt.f(enabled, expandedCallback, modifier, menuContent, flags, extraFlags, composer, arg);
            }

            // Reached for kind 2 and for any other value outside 0 and 1. A general-constructor
            // instance with such a kind therefore also lands here and needs an
            // Arrangement.Horizontal and a Function0.
            default: {
                int prevFlags = flags;
                // Bit 0 is set before updateChangedFlags; for example, flags 8 becomes 9. The
                // received arg is not passed on.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 0x1);
                WaterfallUi.waterfallButtons(modifier, (Arrangement.Horizontal) arrangement, (Function0) content, enabled, composer, $changed, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
}
