/*
 * Names the fixed set of row header layouts; declaration order gives each its ordinal.
 */
package com.lorlerex.common.data.models.general

enum class HeaderStyle {
    CAROUSEL,
    BASE_CARD,
    CHANNEL_CARD,
    PORTRAIT_CARD,
    EPISODE,
    EXTENDED_CARD,
    BASE_CARD_3D,
    MOTION_CAROUSEL,
    PAGER_CARD,
    COMPOSABLE_CAROUSEL,
    COMPOSABLE_ELEVATED_ON_DEMAND,
    COMPOSABLE_EXPLORE_ROW,
}
