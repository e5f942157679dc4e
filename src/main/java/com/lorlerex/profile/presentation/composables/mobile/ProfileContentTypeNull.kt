/*
 * A content type function that returns null for every profile, whatever its fields.
 */
package com.lorlerex.profile.presentation.composables.mobile

import com.lorlerex.common.data.models.ui.ProfileItemUI

object ProfileContentTypeNull: (ProfileItemUI) -> Any? {
    override fun invoke(empty: ProfileItemUI): Any? = null
}
