/*
 * Item content for lazy lists and grids of profile items. It is called for each index with the
 * item scope, the index, a Composer and a changed mask. It looks up that index in the shared
 * snapshot list and draws the item with the shared profile item composable and the three
 * callbacks. classId 0 serves the grid and any other value serves the plain list. Both branches
 * follow the same change tracking, so the item can be skipped when neither the scope nor the index
 * changed.
 */
package antenna;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.profile.presentation.composables.CommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ProfileItemRenderer implements Function4 {
    public final int classId;
    public final SnapshotStateList $info;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final Function1 onAction;

    public ProfileItemRenderer(SnapshotStateList snapshotStateList, Function1 valueCallback, Function1 valueCallback2, Function1 valueCallback3, int i) {
        this.classId = i;
        this.$info = snapshotStateList;
        this.onItemClick = valueCallback;
        this.onSelect = valueCallback2;
        this.onAction = valueCallback3;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.classId) {
            case 0:
                LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Bits 2 and 4 (mask 6) describe the scope argument; when the caller left both
                // clear, comparing the scope sets 4 if it changed or 2 if it is the same.
                int i = intValue2 & 6;
                intValue2 |= i == 0 ? (composer.changed(lazyGridItemScope) ? 4 : 2) : 0;
                // Bits 16 and 32 (mask 48) do the same for the index.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                // Mask 147 keeps bit 0, the scope and index "same" bits, and bit 128; the result
                // equals 146 only when both are the same, bit 128 is set and bit 0 is clear. For
                // example, an incoming 128 becomes 128|2|16 = 146, so shouldExecute gets false and
                // the composer may skip; an incoming 0 becomes 18, which runs.
                if (composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1942245546, intValue2, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
                    }
                    // An index at or past the list size throws IndexOutOfBoundsException.
                    ProfileItemUI profileItemUI = (ProfileItemUI) this.$info.get(intValue);
                    // Opens a replace group around the item call; the endReplaceGroup below must
                    // close it on the same path.
                    composer.startReplaceGroup(544857589);
                    int i2 = ProfileItemUI.$stable;
                    CommonKt.profileItemBrightcove(profileItemUI, this.onItemClick, this.onSelect, this.onAction, composer, i2);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing relevant changed and the composer allows skipping, so the earlier
                    // output of this group is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // classId 1 and any other value take the list path, which differs from the grid path
            // only in scope type and group keys.
            case 1:
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                int i3 = intValue4 & 6;
                intValue4 |= i3 == 0 ? (composer2.changed(lazyItemScope) ? 4 : 2) : 0;
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer2.changed(intValue3) ? 32 : 16;
                }
                if (composer2.shouldExecute((intValue4 & 147) != 146, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, intValue4, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    ProfileItemUI profileItemUI2 = (ProfileItemUI) this.$info.get(intValue3);
                    composer2.startReplaceGroup(-354956583);
                    int i4 = ProfileItemUI.$stable;
                    CommonKt.profileItemBrightcove(profileItemUI2, this.onItemClick, this.onSelect, this.onAction, composer2, i4);
                    composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
