/*
 * Shows the system bars again on the fragment's activity when the Compose effect that returned
 * this object is disposed.
 */
package com.lorlerex.player.view

import androidx.compose.runtime.DisposableEffectResult
import com.lorlerex.common.extensions.showSystemBars

class PlayerDisposableEffect(
    private val fragment: PlayerParentFragment,
) : DisposableEffectResult {
    override fun dispose() {
        showSystemBars(this.fragment.requireActivity())
    }
}
