package com.lorlerex.profile.presentation.composables

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours of the heart-shaped switch, checked and unchecked: thumb, track fill and track
 * border. Unless given, the thumbs and the unchecked track are white and the checked track pink.
 */
@Immutable
data class HeartSwitchColors(
    val checkedThumbColor: Color = Color.White,
    val checkedTrackColor: Color = Color(0xFFFF708F),
    val checkedTrackBorderColor: Color = Color(0xFFFF5A74),
    val uncheckedThumbColor: Color = Color.White,
    val uncheckedTrackColor: Color = Color.White,
    val uncheckedTrackBorderColor: Color = Color(0xFFD1D1D1),
)
