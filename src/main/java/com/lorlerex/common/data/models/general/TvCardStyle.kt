/*
 * Enumerates seven card style constants.
 */
package com.lorlerex.common.data.models.general

enum class TvCardStyle {
    BASE_CARD,
    ON_DEMAND_CARD,
    PROPOSALS,
    /**
     * ordinal() follows declaration order, so SMALL_CARD is 3.
     */
    SMALL_CARD, JUMBO_CARD, WITH_OVERLAY, PROGRAM_CARD
}
