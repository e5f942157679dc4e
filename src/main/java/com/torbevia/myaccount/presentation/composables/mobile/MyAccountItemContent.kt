/*
 * Draws one row of the account options list: it reads the option at the given index and hands it,
 * with the click callback, to ItemRow. Unlike the subscription rows, it reads items from a plain
 * List, so changes to that list are not observed here.
 */
package com.torbevia.myaccount.presentation.composables.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lorlerex.common.data.models.OptionItem

class MyAccountItemContent(
    private val onClick: (OptionItem) -> Unit,
    private val items: List<OptionItem>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Changed bits for scope and index; the row is skipped when neither changed
        var dirty = changed
        // The composer is asked only when the caller left both scope bits (values 2 and 4) clear.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // A skip needs the values 2, 16 and 128 set and 1 clear. For example, changed 128 with
        // scope and index unchanged gives dirty 146, so the row is skipped if the composer is
        // skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            val item = items[index]
            composer.startReplaceGroup(-964444298)
            // The changed value passed to ItemRow is 0 here, whereas the subscription rows pass
            // ProductItemUI.$stable.
            ItemRow(item, onClick, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
