/*
 * Fills a LazyListScope in order: an optional header item, then an optional channel-header item,
 * then one item per row, with keys and content types supplied by ItemContentBuilder instances over
 * the same rows list.
 */
package com.lorlerex.common.ui.composables

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope

import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.general.HeaderItem

import lists.ItemContentBuilder

class LazyColumnContent(
    private val header: HeaderItem?,
    private val rows: ArrayList<HeaderItem>,
    private val channelHeader: HeaderItem?,
    private val onItemClick: (Any?, Any?, Any?) -> Any?,
    private val onAction: (Any?, Any?) -> Any?,
    private val context: Context,
    private val rowContent: (Any?) -> Any?
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        val scope = param as LazyListScope

        val headerContent = header?.content
        // isNullOrEmpty skips the header when the header itself or its content is null or empty.
        if (!headerContent.isNullOrEmpty()) {
            scope.item {
                MultiLazyItemContent(header, onItemClick, 0, onAction)
            }
        }
        // Needs at least one non-CHANNELS row, so an empty list or an all-channel list never shows
        // this item.
        if (rows.any { it.type != RowType.CHANNELS })
            channelHeader?.let { scope.item { HeaderAdContent(headerItem = it) } }

        scope.items(
            count = rows.size,
            key = ItemContentBuilder(SemanticsLambdas(3), rows, 3),
            contentType = ItemContentBuilder(SemanticsLambdas(4), rows, 4),
            itemContent = { index -> RibbonItemContent(rows, context, rowContent, onItemClick, 0)(this, index) }
        )

        return Unit
    }
}
