/*
 * Enumerates the kinds of content row, such as bookmarks, live, channels, top-ten lists,
 * advertisements and promos, that a row can be tagged with.
 */
package com.lorlerex.common.data.models

enum class RowType {
    BOOKMARKS,
    BOOKMARKS_MOVIES,
    WATCHLIST,
    REGULAR,
    LIVE,
    RECOMMENDATIONS,
    CHANNELS,
    FAVORITE_CHANNELS,
    RECORDINGS,
    CAROUSEL,
    ON_DEMAND,
    PROPOSALS,
    SEASONS,
    POSTER,
    TOP10,
    TOP10_SERIES, // for series
    TOP_PICKS,
    BECAUSE_YOU_WATCHED,
    ADVERTISEMENT,
    PROMO,
    TOP_WEEKLY,
}
