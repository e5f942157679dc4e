/*
 * Replays one profile-item composable with its item, two one-argument callbacks and a no-argument
 * select callback. $kind 0 uses the ProfilesTabletKt version and any other value uses the
 * ProfilesKt version. The Composer arrives with each call, while everything else is fixed at
 * construction.
 */
package profiles.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.profile.presentation.composables.mobile.ProfilesKt;

public final class ProfileItemLambda implements Function2 {
    public final int $kind;
    public final ProfileItemUI $profile;
    public final Function1 $onAction;
    public final Function1 $onEdit;
    /**
     * Unlike the one-argument onSelect in the grid and item-list lambdas, this one takes nothing,
     * matching the ProfileItemAction that ProfileItemsLambda builds with the item already bound.
     */
    public final Function0 $onSelect;
    public final int $$changed;

    public ProfileItemLambda(ProfileItemUI profileItemUI, Function1 onAction, Function1 onEdit, Function0 onSelect, int i, int i2) {
        this.$kind = i2;
        this.$profile = profileItemUI;
        this.$onAction = onAction;
        this.$onEdit = onEdit;
        this.$onSelect = onSelect;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The flags come from the stored $$changed with the lowest bit set, not from
                // changedArg, which is only unboxed.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfilesTabletKt.ProfilesItem(this.$profile, this.$onAction, this.$onEdit, this.$onSelect, composer, updatedFlags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfilesKt.ProfilesItem(this.$profile, this.$onAction, this.$onEdit, this.$onSelect, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
