package com.lorlerex.player.view

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.fragment.findNavController
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.ui.composables.appdialog.DialogText
import cy.com.cyta.cytavisiongo.R

/**
 * Branches on kind. The payload must have the type each branch casts to, or a ClassCastException
 * is thrown.
 */
class PlayerEventHandler(
    private val fragment: PlayerParentFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(payload: Any?): Any? {
        when (kind) {
            // Kind 0: while loading, controls are unlocked, overlays hidden and the controls
            // container gone. The blackout flag always mirrors the loading state.
            0 -> {
                val isLoading = payload as Boolean
                fragment.run {
                    if (isLoading) {
                        controlsLocked = false
                        hideOverlays()
                    }
                    binding!!.controlsContainer.visibility = if (isLoading) View.GONE else View.VISIBLE
                    (viewModel.videoRepository as PlaybackController).isPendingBlackout = isLoading
                }
            }

            // Kind 1 shows the wrong-PIN text in the error colour before passing the error on.
            1 -> {
                val error = payload as ErrorItemUI
                fragment.run {
                    uiState.dialogMessage.value = DialogText(
                        text = getString(R.string.gen_wrong_pin),
                        colorRes = R.color.colorError
                    )
                    error.handlePlayerError()
                }
            }

            2 -> {
                val pin = payload as String
                fragment.uiState.dialogPin.value = pin
            }

            // Only kind 3 returns a value, an AppSettings. Every other kind returns Unit.
            3 -> {
                val disposableEffectScope = payload as DisposableEffectScope
                return AppSettings(fragment)
            }

            4 -> {
                val error = payload as ErrorItemUI
                val baseFragment = fragment as BaseFragment
                baseFragment.run {
                    // Pops the back stack before handling the error. The fragment must be a
                    // BaseFragment.
                    findNavController().popBackStack()
                    error.handleError()
                }
            }

            else -> {
                val error = payload as ErrorItemUI
                fragment.run {
                    error.handlePlayerError()
                }
            }
        }
        return Unit
    }
}
