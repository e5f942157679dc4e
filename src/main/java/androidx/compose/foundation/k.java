package androidx.compose.foundation;

import H8.p_2;

import T8.o_2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.ui.composables.WaterfallUi;

public final class k implements T8.n_2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final int flags;
    public final Object arrangement;  // tooltip state, value callback or arrangement, depending on kind
    public final H8.b_2 content;
    public final int extraFlags;

    /**
     * General constructor for kinds 0 and 1. arrangement holds a BasicTooltipState for kind 0 and
     * a T8.k for kind 1.
     */
    public k(boolean enabled, Object arrangement, Modifier modifier, H8.b_2 composableLambda, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.content = composableLambda;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 2 only. content must be a T8.a_2 because the default branch casts it to one.
     */
    public k(Modifier modifier, Arrangement.Horizontal arrangement, T8.a_2 content, boolean enabled, int flags, int extraFlags) {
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
        // This is unboxed before the switch for every kind, so a null mask throws even in the
        // default branch, which never uses it.
        int arg = (Integer) p2;
        switch (kind) {
            case 0: {
                BasicTooltipState state = (BasicTooltipState) arrangement;
                T8.n_2 tooltipContent = (T8.n_2) content;
                return BasicTooltipKt.b(enabled, state, modifier, tooltipContent, flags, extraFlags, composer, arg);
            }

            case 1: {
                T8.k expandedCallback = (T8.k) arrangement;
                // The menu content is cast to T8.o_2 here, not to the H8.b_2 it was stored as.
                o_2 menuContent = (o_2) content;
                return ExposedDropdownMenu_androidKt.f(enabled, expandedCallback, modifier, menuContent, flags, extraFlags, composer, arg);
            }

            default: {
                int prevFlags = flags;
                // Only flags gets bit 0 set. extraFlags goes through unchanged after the rebuilt
                // mask.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 0x1);
                WaterfallUi.waterfallButtons(modifier, (Arrangement.Horizontal) arrangement, (T8.a_2) content, enabled, composer, $changed, extraFlags);
                return p_2.a;
            }
        }
    }

    public final int kind;
}
