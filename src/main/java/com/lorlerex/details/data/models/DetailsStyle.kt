/*
 * Lists the four DetailsStyle values that a DetailsItem carries in its style field.
 */
package com.lorlerex.details.data.models

enum class DetailsStyle {
    METADATA_AND_BUTTONS,
    DETAILS,
    RECOMMENDATIONS,
    EPISODES
}
