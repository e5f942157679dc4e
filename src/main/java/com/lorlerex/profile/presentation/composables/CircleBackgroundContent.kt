package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Circular thumb filled with the current switch color.
val CircleBackgroundContent: @Composable (modifier: Modifier, color: State<Color>) -> Unit = { modifier, color ->
    Box(
        modifier = modifier.background(
            color.value, CircleShape
        )
    )
}
