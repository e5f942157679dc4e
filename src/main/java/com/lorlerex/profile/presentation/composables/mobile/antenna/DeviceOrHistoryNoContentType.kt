package com.lorlerex.profile.presentation.composables.mobile.antenna

/**
 * Calculates a content type for the item, null forces all items into
 * the same content type.
 */
internal object DeviceOrHistoryNoContentType : Function1<Any?, Any?> {
    /**
     * The item is ignored, so every item shares one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
