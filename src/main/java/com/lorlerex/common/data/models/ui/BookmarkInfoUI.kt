/*
 * Holds a seek position for a playable id, with an optional percentage.
 */
package com.lorlerex.common.data.models.ui

data class BookmarkInfoUI(
    val playableId: String,
    val seek: Long,
    val percentage: Int? = null,
)
