/*
 * Lists the kinds of page section, each paired with one SectionType. Moshi decodes it with its
 * built-in enum support by matching the capitalized @Json names, so the JSON must use exactly
 * these spellings.
 */
package com.lorlerex.editorial.data.model

import com.lorlerex.common.data.models.SectionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RibbonType(private val sectionType: SectionType) {
    @Json(name = "Category")
    CATEGORY(sectionType = SectionType.CATEGORY),

    @Json(name = "Custom")
    CUSTOM(sectionType = SectionType.CUSTOM),

    @Json(name = "Personalized")
    PERSONALIZED(sectionType = SectionType.PERSONALIZED),

    @Json(name = "Recommendation")
    RECOMMENDATION(sectionType = SectionType.RECOMMENDATION),

    @Json(name = "Banner")
    BANNER(sectionType = SectionType.BANNER);
}
