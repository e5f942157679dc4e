/*
 * Returns null for any item, so no content type is ever given.
 */
package com.lorlerex.details.view.composables.mobile.tabs

object MultiSeasonNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
