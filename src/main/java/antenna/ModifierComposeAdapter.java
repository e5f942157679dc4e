/*
 * Replays one of two composables that take only a modifier, choosing by kind inside invoke and
 * returning Unit. The incoming int is type-checked and discarded before the switch. Both branches
 * derive the mask from changedSlot with the low bit set.
 */
package antenna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.tvguide.ui.AnimatedShimmerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * Restart lambda for composables taking only a modifier; {@code kind} selects the composable that is
 * re-invoked.
 */
public final class ModifierComposeAdapter implements Function2 {
    public final int kind;
    public final Modifier.Companion modifier;
    public final int changedSlot;

    /**
     * Kind 0 selects InformationMessage, and any other value selects ScheduleShimmer.
     */
    public ModifierComposeAdapter(Modifier.Companion modifier, int changedSlot, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedSlot = changedSlot;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    // OR-ing 1 turns a captured mask of 2 into 3 before updateChangedFlags adjusts
                    // it.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedSlot | 1);
                    DeviceComposables.InformationMessage(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedSlot | 1);
                    AnimatedShimmerKt.ScheduleShimmer(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
