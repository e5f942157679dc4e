/*
 * Replays one of three composables that take only a one-argument callback: $kind 0 draws the
 * tablet CreateProfileItem, 1 HeartSwitchUsage, and any other value the mobile CreateProfileItem.
 */
package profiles.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.profile.presentation.composables.HeartSwitchUsageKt;
import com.lorlerex.profile.presentation.composables.mobile.ProfilesKt;

public final class ProfileScreenLambda implements Function2 {
    public final int $kind;
    public final Function1 $onSelect;
    public final int $$changed;

    /**
     * Unlike the other lambdas, the flags and kind come first and the callback last, so
     * constructor arguments must follow that order.
     */
    public ProfileScreenLambda(int i, int i2, Function1 onSelect) {
        this.$kind = i2;
        this.$onSelect = onSelect;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg is only unboxed or null-checked; each branch passes updateChangedFlags of the
        // stored flags with the lowest bit set, so stored flags 0 become updateChangedFlags(1).
        Integer changed = (Integer) changedArg;
        switch (this.$kind) {
            case 0: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfilesTabletKt.CreateProfileItem(this.$onSelect, composer, updatedFlags);
                break;
            }
            case 1: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HeartSwitchUsageKt.HeartSwitchUsage(this.$onSelect, composer, updatedFlags);
                break;
            }
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfilesKt.CreateProfileItem(this.$onSelect, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
