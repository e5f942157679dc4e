/*
 * Replays a profiles-content composable with a snapshot list of profile items, a content callback
 * and two one-argument callbacks. $kind 0 uses the ProfilesTabletKt version and any other value
 * uses the ProfilesKt version. Both branches pass identical arguments, so only the target
 * composable differs.
 */
package profiles.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lorlerex.profile.presentation.composables.mobile.ProfilesKt;

public final class ProfileGridLambda implements Function2 {
    public final int $kind;
    public final SnapshotStateList $items;
    public final Function2 $content;
    public final Function1 $onEdit;
    public final Function1 $onSelect;
    public final int $$changed;

    /**
     * i is the changed flags and i2 is the kind, in that order at the end.
     */
    public ProfileGridLambda(SnapshotStateList items, Function2 content, Function1 onEdit, Function1 onSelect, int i, int i2) {
        this.$kind = i2;
        this.$items = items;
        this.$content = content;
        this.$onEdit = onEdit;
        this.$onSelect = onSelect;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The caller's flags are only null-checked; the stored flags with the lowest bit
                // set are sent, so the content recomposes instead of skipping.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SnapshotStateList items = this.$items;
                Function2 content = this.$content;
                ProfilesTabletKt.ProfilesContent(items, content, this.$onEdit, this.$onSelect, composer, updatedFlags);
                break;
            }
            // Any $kind other than 0 falls through to the mobile package's ProfilesContent.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SnapshotStateList items = this.$items;
                Function2 content = this.$content;
                ProfilesKt.ProfilesContent(items, content, this.$onEdit, this.$onSelect, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
