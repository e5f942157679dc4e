package com.lorlerex.common.data.models

/**
 * Declaration order fixes each entry's ordinal, so reordering entries changes those values.
 */
enum class AdLocationUI {
    Home,
    Live,
    TvGuide,
    Movies,
    Hide,
    DoNothing,
    // The ad placements of the TV metadata screen (its advertisement view's area).
    CENTER_AD_LOCATION,
    LEFT_AD_LOCATION,
    RIGHT_AD_LOCATION,
    BOTTOM_LINE_AD_LOCATION
}
