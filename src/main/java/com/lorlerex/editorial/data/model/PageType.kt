package com.lorlerex.editorial.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "type" of an editorial menu entry (a page folder of getPageFolders): a page of ribbons, or a
 * folder holding further pages. Wire names are capitalised like RibbonType's.
 */
@JsonClass(generateAdapter = false)
enum class PageType {
    @Json(name = "Page")
    PAGE,

    @Json(name = "Folder")
    FOLDER
}
