/*
 * Maps a list index to a content type by passing the profile at that index to contentType.
 */
package com.lorlerex.profile.presentation.composables.mobile

import com.lorlerex.common.data.models.ui.ProfileItemUI

class ProfileContentType(
    private val contentType: (ProfileItemUI) -> Any?,
    private val items: List<ProfileItemUI>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
