/*
 * Thirteen content item kinds; ordinals follow declaration order, so reordering changes them.
 */
package com.lorlerex.common.data.models

enum class ItemType {
    MOVIE,
    EPISODE,
    SERIES,
    CHANNEL,
    PROGRAM,
    ERT_PROGRAM,
    ERT_CHANNEL,
    RECORD,
    SEASON,
    SCREENSAVER_ITEM,
    TRAILER,
    COLLECTION,
    TEASER,
}
