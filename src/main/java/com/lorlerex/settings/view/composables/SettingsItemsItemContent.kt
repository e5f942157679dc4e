/*
 * Draws one row of a lazy settings list, picking the composable by the item's style: SWITCH items
 * go to SettingsSwitchItem, all others to SettingsItemRow with a click lambda that calls
 * onSettingSelected with that item. Scope and index change flags are settled first, and the row is
 * skipped when they report nothing new and the composer is skipping.
 */
package com.lorlerex.settings.view.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lorlerex.common.data.models.SettingsItem
import com.lorlerex.common.data.models.SettingsUiStyle

public class SettingsItemsItemContent(
    private val onSettingSelected: (SettingsItem) -> Unit,
    private val items: List<SettingsItem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // Mark scope and index as changed or unchanged unless the caller already did.
        if (changed and 0b0110 == 0) {
            changed = changed or
                    (if (composer.changed(scope)) 0b0100
                    else 0b0010)
        }
        // Index status uses bits 4–5 as scope uses bits 1–2: 0b00100000 means changed, 0b00010000
        // unchanged.
        if (changed and 0b00110000 == 0) {
            changed = changed or
                    (if (composer.changed(index)) 0b00100000
                    else 0b00010000)
        }
        // Runs the body unless bit 0 is clear, bits 1, 4 and 7 are set and the composer is
        // skipping.
        if (changed and 0b10010011 != 0b10010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, changed, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            val item = items[index]
            composer.startReplaceGroup(-1302653700)
            // The two branches open groups with different keys, so a change in an item's style
            // replaces the row's composition rather than reusing it.
            if (when (item.style) {
                        SettingsUiStyle.SWITCH -> true
                        else -> false
                    }) {
                composer.startReplaceGroup(-1302589934)
                SettingsSwitchItem(item, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1981678144)
                composer.startReplaceGroup(-1981676656)
                // Remember the click callback until the callback or the item changes.
                val invalid = composer.changed(onSettingSelected) or composer.changed(item)
                var remembered = composer.rememberedValue()
                // Composer.Empty marks the first composition, when no lambda is stored yet;
                // reusing the stored instance otherwise hands SettingsItemRow an identical
                // callback each time.
                if (invalid || remembered === Composer.Empty) {
                    remembered = { onSettingSelected(item) }
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                SettingsItemRow(item, 0L, 0L, onClick, composer, 0)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
