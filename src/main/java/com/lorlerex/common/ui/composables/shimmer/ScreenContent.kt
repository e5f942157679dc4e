package com.lorlerex.common.ui.composables.shimmer

/** The screen a loading shimmer stands for: VOD rows or programme (live channel) rows. */
enum class ScreenContent {
    VOD,
    PROGRAM
}
