/*
 * The visual layouts a row can use, set on RowItems through its rowStyle field.
 */
package com.lorlerex.common.data.models

enum class RowStyle {
    ON_DEMAND,
    BANNER,
    LANDSCAPE_CARD,
    LANDSCAPE_CARD_LARGE,
    PORTRAIT_CARD,
    PORTRAIT_CARD_SMALL,
    PORTRAIT_CARD_JUMBO,
    PORTRAIT_CARD_PROGRAM,
    PROMO,
    CHANNEL,
    ADVERTISEMENT,
    CAROUSEL,
    PROMOTION_CAROUSEL,
    SEASON,
    TOP_10,
    LANDSCAPE_CARD_PROGRAM,
    PORTRAIT_CARD_VOD,
}
