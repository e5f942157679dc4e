package com.lorlerex.common.ui.composables.carousel.mobile.brightcove

/** The buttons of a carousel slide: play the item, or add it to / remove it from My List. */
enum class CarouselButton {
    PLAY,
    MY_LIST
}
