/*
 * Maps Moshi JSON rating codes "0" to "5" onto constants holding an optional icon drawable, and
 * converts constants or icons back to labels and numeric ids.
 */
package com.lorlerex.common.data.models.general

import androidx.annotation.DrawableRes
import com.squareup.moshi.Json

enum class ParentalRating(@DrawableRes val icon: Int?) {
    @Json(name = "0")
    G(cy.com.cyta.cytavisiongo.R.drawable.ic_rating_icons_1),

    @Json(name = "1")
    PG(cy.com.cyta.cytavisiongo.R.drawable.ic_rating_icons_2),

    @Json(name = "2")
    PG_13(cy.com.cyta.cytavisiongo.R.drawable.ic_rating_icons_3),

    @Json(name = "3")
    R(cy.com.cyta.cytavisiongo.R.drawable.ic_rating_icons_4),

    @Json(name = "4")
    NC_17(cy.com.cyta.cytavisiongo.R.drawable.ic_rating_icons_5),

    @Json(name = "5")
    UN(null);

    companion object {

        /**
         * Matches the icon id against each constant's icon; UN is not matched, so null or unknown
         * ids give null.
         */
        fun convertRatingIconToName(ratingImg: Int?): String? {
            return when (ratingImg) {
                G.icon -> "K"
                PG.icon -> "8"
                PG_13.icon -> "12"
                R.icon -> "16"
                NC_17.icon -> "18"
                else -> null
            }
        }

        fun convertToRatingId(rating: ParentalRating?): Int {
            return when (rating) {
                G -> 0
                PG -> 1
                PG_13 -> 2
                R -> 3
                NC_17 -> 4
                // Null falls to else and yields 0, the same id as G.
                UN -> 5
                else -> 0
            }
        }

        fun convertToRatingName(rating: ParentalRating?): String? {
            // Returns the constant name, such as "PG_13", not its JSON code.
            return rating?.name
        }
    }
}
