/*
 * Builds one row of a lazy profile list or one cell of a lazy grid from a scope, an item index, a
 * Composer and changed flags. Each call works out whether the scope and index changed and skips
 * when the composer allows it. Otherwise it reads the item at that index, remembers three callback
 * wrappers and draws ProfilesItem. The two branches take the same steps and differ in scope type,
 * group keys, wrapper classes, wrapper kinds and ProfilesItem target.
 */
package profiles.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.profile.presentation.composables.mobile.ProfilesKt;
import com.lorlerex.profile.presentation.composables.mobile.ProfileSelectionAdapter;

/* Item content of the profile list (kind 0) and of the profile grid (other kinds). */
public final class ProfileItemsLambda implements Function4 {
    public final int $kind;
    public final SnapshotStateList $items;
    public final Function2 $content;
    public final Function1 $onEdit;
    public final Function1 $onSelect;

    /**
     * Unlike the sibling lambdas, the constructor takes no changed flags, because the flags arrive
     * with each invoke call.
     */
    public ProfileItemsLambda(SnapshotStateList items, Function2 content, Function1 onEdit, Function1 onSelect, int i) {
        this.$kind = i;
        this.$items = items;
        this.$content = content;
        this.$onEdit = onEdit;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                // Bits 2 and 4 describe the scope; when neither is set, the composer compares the
                // scope and records 4 if it changed or 2 if not.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(lazyItemScope) ? 4 : 2;
                }
                // Bits 16 and 32 do the same for the index; for example, caller flags 0 with an
                // unchanged scope and index become 2 | 16 = 18.
                if ((flags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // Skipping is allowed only when flags & 147 equals 146, meaning 2, 16 and 128 are
                // set and the lowest bit is clear: 18 gives 18, so the body runs, while caller
                // flags of 146 may skip.
                if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The index must lie within $items or get throws; this item also decides
                    // whether the select wrapper is rebuilt.
                    ProfileItemUI profileItemUI = (ProfileItemUI) this.$items.get(index);
                    // This outer group stays open until after ProfilesItem, and every start below
                    // needs its matching end in the same order, or the composer's group structure
                    // breaks.
                    composer.startReplaceGroup(-1996459655);
                    composer.startReplaceGroup(-1726967272);
                    boolean contentChanged = composer.changed(this.$content);
                    Object actionValue = composer.rememberedValue();
                    // The wrapper is rebuilt only when $content differs from the value recorded
                    // last time or the slot is empty on the first run; otherwise the remembered
                    // instance is reused, so ProfilesItem keeps the same callback object.
                    if (contentChanged || actionValue == Composer.Companion_2.getEmpty()) {
                        actionValue = new PagedState(this.$content);
                        composer.updateRememberedValue(actionValue);
                    }
                    Function1 onAction = (Function1) actionValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1726958846);
                    boolean editChanged = composer.changed(this.$onEdit);
                    Object editValue = composer.rememberedValue();
                    if (editChanged || editValue == Composer.Companion_2.getEmpty()) {
                        editValue = new DialogDismissAction(this.$onEdit, 0);
                        composer.updateRememberedValue(editValue);
                    }
                    Function1 onEdit = (Function1) editValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1726956023);
                    // Using | instead of || makes both checks run on every pass, so the callback
                    // and the item are both recorded; changedInstance compares by identity, so a
                    // new but equal item still rebuilds the wrapper.
                    boolean selectChanged = composer.changed(this.$onSelect) | composer.changedInstance(profileItemUI);
                    Object selectValue = composer.rememberedValue();
                    if (selectChanged || selectValue == Composer.Companion_2.getEmpty()) {
                        selectValue = new ProfileItemAction(this.$onSelect, profileItemUI, 0);
                        composer.updateRememberedValue(selectValue);
                    }
                    Function0 onSelect = (Function0) selectValue;
                    composer.endReplaceGroup();
                    // ProfileItemUI.$stable is passed as the flags, not the flags computed above.
                    ProfilesTabletKt.ProfilesItem(profileItemUI, onAction, onEdit, onSelect, composer, ProfileItemUI.$stable);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd keeps the previously drawn item.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Every $kind other than 0 takes the grid path, which casts the scope to
            // LazyGridItemScope, so a list scope here would throw ClassCastException.
            default: {
                LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 6) == 0) {
                    flags |= composer.changed(lazyGridItemScope) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1117249557, flags, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
                    }
                    ProfileItemUI profileItemUI = (ProfileItemUI) this.$items.get(index);
                    composer.startReplaceGroup(-1868197376);
                    composer.startReplaceGroup(-1584282687);
                    boolean contentChanged = composer.changed(this.$content);
                    Object actionValue = composer.rememberedValue();
                    if (contentChanged || actionValue == Composer.Companion_2.getEmpty()) {
                        // The grid path wraps $content in ProfileSelectionAdapter rather than
                        // PagedState, and it builds the edit and select wrappers with kinds 2 and
                        // 1.
                        actionValue = new ProfileSelectionAdapter(this.$content);
                        composer.updateRememberedValue(actionValue);
                    }
                    Function1 onAction = (Function1) actionValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1584275009);
                    boolean editChanged = composer.changed(this.$onEdit);
                    Object editValue = composer.rememberedValue();
                    if (editChanged || editValue == Composer.Companion_2.getEmpty()) {
                        editValue = new DialogDismissAction(this.$onEdit, 2);
                        composer.updateRememberedValue(editValue);
                    }
                    Function1 onEdit = (Function1) editValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1584272314);
                    boolean selectChanged = composer.changed(this.$onSelect) | composer.changedInstance(profileItemUI);
                    Object selectValue = composer.rememberedValue();
                    if (selectChanged || selectValue == Composer.Companion_2.getEmpty()) {
                        selectValue = new ProfileItemAction(this.$onSelect, profileItemUI, 1);
                        composer.updateRememberedValue(selectValue);
                    }
                    Function0 onSelect = (Function0) selectValue;
                    composer.endReplaceGroup();
                    // The grid branch draws the mobile package's ProfilesItem, while the list
                    // branch draws the ProfilesTabletKt one.
                    ProfilesKt.ProfilesItem(profileItemUI, onAction, onEdit, onSelect, composer, ProfileItemUI.$stable);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
