package com.lorlerex.tvguide.ui

/** Which part of the guide a loading shimmer stands in for. */
enum class AnimatedLayoutType {
    CHANNEL,
    PROGRAM,
    DAYS
}
