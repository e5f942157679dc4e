/*
 * Describes a content section by its identity, title and description, item count, sorting, display
 * style, subtype and section type.
 */
package com.lorlerex.common.data.models

/**
 * Every field is nullable and defaults to null, so an item can be built from partial data.
 */
data class SectionItem(
    val alias: String? = null,
    val count: Int? = null,
    val customIds: List<String>? = null,
    val customParameters: Map<String, String>? = null,
    val description: String? = null,
    val hasMore: Boolean? = null,
    val id: String? = null,
    val sortOption: String? = null,
    val sortOrder: String? = null,
    val style: RowStyle? = null,
    val subType: String? = null,
    val title: String? = null,
    val type: SectionType? = null
)
