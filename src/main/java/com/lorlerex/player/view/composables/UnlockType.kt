package com.lorlerex.player.view.composables

/** How the locked player screen is unlocked. */
enum class UnlockType { TAP, SLIDE, SLIDE_STOP_CONFIRMATION }
