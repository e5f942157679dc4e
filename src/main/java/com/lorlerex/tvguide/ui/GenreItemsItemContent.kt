/*
 * Draws one row of a lazy genre list: it reads the item at the index and calls GenreItem, through
 * the genreItem lambda field, with the selected genre name, the item's name and the click
 * callback. Scope and index flags are settled through the composer first, and the row is skipped
 * when the flags allow it and the composer is skipping.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lorlerex.common.data.models.ui.GenreItemUI

public class GenreItemsItemContent(
    private val items: List<GenreItemUI>,
    private val selectedGenreName: String,
    private val onClick: (String) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Compiled composable lambdas take the composer and change flags as plain arguments
    private val genreItem: @Composable (String, String, (String) -> Unit) -> Unit =
        { selected, name, click -> GenreItem(selected, name, click) }

    /**
     * The cast lets the stored composable lambda be called directly with the composer and a flags
     * value of 0 appended after its three arguments.
     */
    @Suppress("UNCHECKED_CAST")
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
            // A null item name is passed to GenreItem as an empty string.
            val item = items[index]
            composer.startReplaceGroup(1263506203)
            (genreItem as (String, String, (String) -> Unit, Composer, Int) -> Unit)(
                selectedGenreName,
                item.name ?: "",
                onClick,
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
