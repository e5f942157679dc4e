/*
 * Holds an optional genre id and name; equality and copy cover both fields.
 */
package com.lorlerex.common.data.models.ui

data class GenreItemUI(
    val id: String? = null,
    val name: String? = null,
)
