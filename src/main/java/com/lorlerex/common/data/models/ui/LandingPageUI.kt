/*
 * Holds an optional title, description and image URL, each defaulting to null.
 */
package com.lorlerex.common.data.models.ui

data class LandingPageUI(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null
)
