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
    DoNothing
}
