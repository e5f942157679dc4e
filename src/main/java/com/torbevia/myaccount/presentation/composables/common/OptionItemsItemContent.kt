/*
 * Draws one row of a lazy account-options list by reading the item at the index from the ArrayList
 * and handing it, with onOptionItemClicked, to OptionItemRow inside a replace group. Scope and
 * index change flags are resolved through the composer first; the row is skipped when the flags
 * allow it and the composer is skipping.
 */
package com.torbevia.myaccount.presentation.composables.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lorlerex.common.data.models.OptionItem

public class OptionItemsItemContent(
    private val items: ArrayList<OptionItem>,
    private val onOptionItemClicked: (OptionItem) -> Unit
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
        // Bits 4–5 carry the index status as bits 1–2 carry the scope's; composer.changed stores
        // each value, so the call order must stay fixed.
        if (changed and 0b00110000 == 0) {
            changed = changed or
                    (if (composer.changed(index)) 0b00100000
                    else 0b00010000)
        }
        if (changed and 0b10010011 != 0b10010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, changed, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // An index outside the list throws here before any group is opened.
            val item = items[index]
            composer.startReplaceGroup(1041152941)
            OptionItemRow(
                item,
                0L,
                0L,
                onOptionItemClicked,
                composer,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
