/*
 * Pairs a color resource with a font weight, defaulting to the primary text color and regular
 * weight.
 */
package com.lorlerex.common.data.models

import androidx.annotation.ColorRes

import cy.com.cyta.cytavisiongo.R

data class SpanStyleItem(
    @ColorRes val colorRes: Int = R.color.textColorPrimary,
    val fontWeight: FontWeight = FontWeight.REGULAR
)
