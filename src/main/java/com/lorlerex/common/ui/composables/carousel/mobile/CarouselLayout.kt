package com.lorlerex.common.ui.composables.carousel.mobile

/** The carousel's layout: portrait slides on phones (VERTICAL), landscape slides on tablets (HORIZONTAL). */
enum class CarouselLayout {
    VERTICAL,
    HORIZONTAL
}
