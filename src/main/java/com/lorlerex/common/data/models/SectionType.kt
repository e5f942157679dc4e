/*
 * Lists the kinds of section that a SectionItem's type field can hold.
 */
package com.lorlerex.common.data.models

enum class SectionType {
    CATEGORY,
    CUSTOM,
    PERSONALIZED,
    RECOMMENDATION,
    BANNER
}
