package com.lorlerex.profile.presentation.composables.mobile.antenna

/**
 * Calculates a content type for the item at [index] by passing that item
 * to [contentType].
 */
internal class DeviceOrHistoryIndexedContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws; contentType only ever receives non-null items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
