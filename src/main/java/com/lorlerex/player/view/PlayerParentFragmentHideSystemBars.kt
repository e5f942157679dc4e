/*
 * Hides the system bars for the fragment's host activity.
 */
package com.lorlerex.player.view

import com.lorlerex.common.extensions.hideSystemBars

fun PlayerParentFragment.hideSystemBarsOnStart() {
    hideSystemBars(requireActivity())
}
