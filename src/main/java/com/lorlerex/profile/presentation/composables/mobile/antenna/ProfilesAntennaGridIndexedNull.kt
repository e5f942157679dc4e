package com.lorlerex.profile.presentation.composables.mobile.antenna

import com.lorlerex.common.data.models.ui.ProfileItemUI

/**
 * Content type for the grid item at [index]: the item is looked up, and null
 * forces all items into the same content type.
 */
internal class ProfilesAntennaGridIndexedNull(
    private val items: List<ProfileItemUI>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The result is discarded, but an out-of-range index still throws here.
        items[index]
        return null
    }
}
