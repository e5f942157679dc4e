/*
 * Draws one row of a lazy profile list by looking up the item at the given index and passing it,
 * with the three click callbacks from the fields, to ProfileItem inside a replace group. Change
 * flags for scope and index are settled first through the composer, and the row is skipped when
 * they show nothing new.
 */
package com.lorlerex.profile.presentation.composables.tablet.antenna

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.composables.ProfileItem

public class ProfileItemsItemContent(
    private val items: SnapshotStateList<ProfileItemUI>,
    private val onProfileClick: (ProfileItemUI) -> Unit,
    private val onEditClick: (ProfileItemUI) -> Unit,
    private val onDeleteClick: (ProfileItemUI) -> Unit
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
            // Scope status lives in bits 1–2 (0b0100 changed, 0b0010 unchanged) and index status
            // in bits 4–5; composer.changed also stores the value, so these calls must keep their
            // order.
            changed = changed or
                    (if (composer.changed(scope)) 0b0100
                    else 0b0010)
        }
        if (changed and 0b00110000 == 0) {
            changed = changed or
                    (if (composer.changed(index)) 0b00100000
                    else 0b00010000)
        }
        // Example: incoming 0b10000000 with both unchanged becomes 0b10010010, which masks to
        // 0b10010010 and so skips when composer.skipping is true.
        if (changed and 0b10010011 != 0b10010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, changed, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            val profileItem = items[index]
            composer.startReplaceGroup(-354956583)
            ProfileItem(
                profileItem,
                onProfileClick,
                onEditClick,
                onDeleteClick,
                composer,
                ProfileItemUI.`$stable`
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
