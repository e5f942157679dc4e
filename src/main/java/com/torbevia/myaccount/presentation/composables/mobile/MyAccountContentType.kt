/*
 * Gives every account option the same null content type, so all rows count as one kind.
 */
package com.torbevia.myaccount.presentation.composables.mobile

import com.lorlerex.common.data.models.OptionItem

object MyAccountContentType : (OptionItem) -> Any? {
    override fun invoke(item: OptionItem): Any? = null  // single-type list
}
