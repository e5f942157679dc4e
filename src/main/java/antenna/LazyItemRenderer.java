/*
 * Renders one lazy-list row per call by using kind to choose among six branches, each casting the
 * indexed element to its model type. Each branch first fills in the changed bits for the scope and
 * the index. It then either runs the item body inside its own replace group or skips to the group
 * end. The settings branch also keeps a click lambda in the composer's remembered slot, so one
 * instance survives recompositions until the callback or the item changes.
 */
package antenna;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.data.models.SettingsItem;
import com.lorlerex.common.data.models.SettingsUiStyle;
import com.lorlerex.common.data.models.ui.DeviceInfoUI;
import com.lorlerex.common.data.models.ui.MenuItemType;
import com.lorlerex.common.ui.composables.MenuComposablesKt;

import java.util.List;

import myaccount.MyAccountScreenKt;
import app.details.tabs.EpisodesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.composables.SettingsScreenKt;

/**
 * Item-content lambda for a lazy list. Compose passes the item scope, the index, the composer and
 * the changed flags, and kind picks the composable that renders items.get(index). Every element
 * must be of the type its kind casts to, or the cast throws ClassCastException.
 */
public final class LazyItemRenderer implements Function4 {
    // Selects which list item composable is rendered
    public final int kind;
    /**
     * Read by position; every index passed to invoke must be a valid position in this list.
     */
    public final List items;
    /**
     * Passed to the item composable in every branch except INFO settings rows; for other settings
     * rows it is wrapped in a no-argument lambda that passes that row's item.
     */
    public final Function1 onAction;

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scope;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int dirty = ((Number) changedArg).intValue();
        // Starts as the "changed" value; a branch only uses it when the caller left the scope bits
        // empty and the composer has been asked.
        int scopeBits = 4;
        switch (kind) {
            case 0:
                // Bits under mask 6 hold the scope's change state; when the caller left them at
                // zero, the composer is asked and 4 (changed) or 2 (same) is recorded.
                if ((dirty & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        scopeBits = 4;
                    } else {
                        scopeBits = 2;
                    }
                    dirty |= scopeBits;
                }
                // Same pattern for the index under mask 48: 32 if the composer sees a different
                // index, 16 if not.
                if ((dirty & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // Masking with 147 keeps the force bit 1, the scope bits, the index bits and bit
                // 128, and only the exact value 146 lets the body be skipped. Example: the caller
                // passes 128, and an unchanged scope and index give 128|2|16 = 146, so skipping is
                // allowed unless bit 1 is set. A caller passing 0 ends with 18, so the body runs.
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Trace start and end are gated on the same check, so a started trace event is
                    // closed after the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The cast comes after the skip check, so an element of the wrong type only
                    // throws when this row actually composes.
                    DeviceInfoUI deviceInfoUI = (DeviceInfoUI) this.items.get(index);
                    // Each branch opens a replace group with its own key and closes it before
                    // returning, which keeps the composer's group nesting balanced.
                    composer.startReplaceGroup(-2035223612);
                    DeviceOrHistoryKt.DeviceItemUi(deviceInfoUI, true, this.onAction, composer, DeviceInfoUI.$stable | 48);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the output already recorded for this row.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((dirty & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        scopeBits = 4;
                    } else {
                        scopeBits = 2;
                    }
                    dirty |= scopeBits;
                }
                if ((dirty & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    MenuItemType menuItemType = (MenuItemType) this.items.get(index);
                    composer.startReplaceGroup(-441931025);
                    MenuComposablesKt.MenuItemMobile(menuItemType, this.onAction, composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kinds 2 and 3 render the same Playable row with EpisodesItem; they differ only in
            // the group key.
            case 2:
                if ((dirty & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        scopeBits = 4;
                    } else {
                        scopeBits = 2;
                    }
                    dirty |= scopeBits;
                }
                if ((dirty & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    Playable playable = (Playable) this.items.get(index);
                    composer.startReplaceGroup(-957666036);
                    EpisodesKt.EpisodesItem(playable, this.onAction, composer, Playable.$stable);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if ((dirty & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        scopeBits = 4;
                    } else {
                        scopeBits = 2;
                    }
                    dirty |= scopeBits;
                }
                if ((dirty & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    Playable playable2 = (Playable) this.items.get(index);
                    composer.startReplaceGroup(-1471740006);
                    EpisodesKt.EpisodesItem(playable2, this.onAction, composer, Playable.$stable);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if ((dirty & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        scopeBits = 4;
                    } else {
                        scopeBits = 2;
                    }
                    dirty |= scopeBits;
                }
                if ((dirty & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
                    }
                    SettingsItem settingsItem = (SettingsItem) this.items.get(index);
                    composer.startReplaceGroup(-1302653700);
                    // INFO rows render as plain items with no click handling; every other style
                    // opens nested groups around a remembered click lambda.
                    SettingsUiStyle style = settingsItem.getStyle();
                    if (style == SettingsUiStyle.INFO) {
                        composer.startReplaceGroup(-1302589934);
                        SettingsScreenKt.SettingsPlainItem(settingsItem, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1981678144);
                        composer.startReplaceGroup(-1981676656);
                        Function1 callback = this.onAction;
                        // Uses | rather than || so both changed calls always run; the composer
                        // records each compared value in order, and short-circuiting would skip
                        // recording the item.
                        boolean changed = composer.changed(callback) | composer.changed(settingsItem);
                        Object rememberedValue = composer.rememberedValue();
                        // The lambda is rebuilt when the callback or the item differs from the
                        // last composition, or when nothing is stored yet (the Empty marker on
                        // first composition). Otherwise the stored instance is reused, so
                        // SettingsDialogItemDefault receives the same lambda object.
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = (Function0<Unit>) () -> { callback.invoke(settingsItem); return Unit.INSTANCE; };
                            composer.updateRememberedValue(rememberedValue);
                        }
                        final Function0 itemClickLambda = (Function0) rememberedValue;
                        // Closes the inner group around the remembered value; the end call after
                        // SettingsDialogItemDefault closes the outer non-INFO group.
                        composer.endReplaceGroup();
                        SettingsItemCalls.SettingsDialogItemDefault(settingsItem, itemClickLambda, composer, 0);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind other than 0 to 4 lands here and treats elements as OptionItem.
            default:
                if ((dirty & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        scopeBits = 4;
                    } else {
                        scopeBits = 2;
                    }
                    dirty |= scopeBits;
                }
                if ((dirty & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    OptionItem optionItem = (OptionItem) this.items.get(index);
                    composer.startReplaceGroup(-964444298);
                    MyAccountScreenKt.MyAccountItem(optionItem, this.onAction, composer, 0);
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

    /**
     * Arguments come as items, kind, onAction, an order that differs from the field order; kind
     * cannot change after construction.
     */
    public LazyItemRenderer(List items, int kind, Function1 onAction) {
        this.kind = kind;
        this.items = items;
        this.onAction = onAction;
    }
}
