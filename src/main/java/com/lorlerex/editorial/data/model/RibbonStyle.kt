/*
 * Lists the row layouts a page can request, and ties each constant to one RowStyle. Because
 * generateAdapter is false, Moshi handles this type with its built-in enum support, which matches
 * the @Json names below rather than the constant names.
 */
package com.lorlerex.editorial.data.model

import com.lorlerex.common.data.models.RowStyle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RibbonStyle(private val rowStyle: RowStyle) {
    @Json(name = "thumbs-list")
    LANDSCAPE(rowStyle = RowStyle.LANDSCAPE_CARD),

    @Json(name = "big-thumb-lists")
    LANDSCAPE_LARGE(rowStyle = RowStyle.LANDSCAPE_CARD_LARGE),

    @Json(name = "poster-list")
    PORTRAIT(rowStyle = RowStyle.PORTRAIT_CARD),

    @Json(name = "big-poster-list")
    PORTRAIT_LARGE(rowStyle = RowStyle.PORTRAIT_CARD_JUMBO),

    @Json(name = "top-10")
    TOP_10(rowStyle = RowStyle.TOP_10),

    @Json(name = "carousel")
    CAROUSEL(rowStyle = RowStyle.CAROUSEL),

    @Json(name = "promotion")
    PROMOTION(rowStyle = RowStyle.PROMOTION_CAROUSEL),

    @Json(name = "banner")
    BANNER(rowStyle = RowStyle.PROMO);
}
