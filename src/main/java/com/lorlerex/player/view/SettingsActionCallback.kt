/*
 * Runs one fragment action chosen by the integer code given at construction, so a single class can
 * serve as many different UI callbacks. Each code maps to a fixed series of fragment calls; code 3
 * returns a controls timeout in milliseconds and every other code returns Unit.
 */
package com.lorlerex.player.view

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch
import com.lorlerex.api.repositoriesimpl.PlaybackController
import app.crash.ViewVisibility

class SettingsActionCallback(
    private val fragment: PlayerParentFragment,
    private val actionType: Int
) : () -> Any {
    override fun invoke(): Any {
        when (actionType) {
            0 -> fragment.run {
                closeDialog()
                // Completion runs in a coroutine tied to the fragment's lifecycle, after the
                // dialog is closed.
                fragment.lifecycleScope.launch {
                    fragment.playerFragment.videoPlayer.onCompletion()
                }
            }

            // Like code 5, but also clears any dialog error first and closes the dialog after
            // leaving the screen.
            1 -> fragment.run {
                uiState.dialogError.value = null
                setEpgVisible(false, true)
                stopMultiviewChannels()
                findNavController().popBackStack()
                closeDialog()
            }

            2 -> fragment.run {
                handleBackPress()
            }

            3 -> fragment.run {
                // Any failure reading the accessibility state counts as screen reader off, giving
                // the default timeout.
                val isTTSEnabled = try {
                    val am = requireContext().getSystemService(
                        Context.ACCESSIBILITY_SERVICE
                    ) as AccessibilityManager
                    am.isEnabled && am.isTouchExplorationEnabled
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }

                // With touch exploration on, controls stay 30 s; otherwise the timeout comes from
                // the controls_timeout resource.
                return if (isTTSEnabled) {
                    30000L
                } else {
                    resources.getInteger(R.integer.controls_timeout).toLong()
                }
            }

            4 -> fragment.run {
                closeDialog()
                uiState.selectedChannelId.value = null
            }

            5 -> fragment.run {
                setEpgVisible(false, true)
                stopMultiviewChannels()
                findNavController().popBackStack()
            }

            6 -> fragment.run {
                setControlsLocked(false)
                uiState.isLocked.value = false
                binding!!.lockOverlay.visibility = View.GONE
            }

            7 -> fragment.run {
                fragment.viewModel.refreshSelection()
            }

            8 -> fragment.run {
                playNextEpisodeInternal()
                resetNextEpisodePopUp()
            }

            // Resets the pop-up, then marks a blackout as pending on the PlaybackController
            // repository.
            9 -> fragment.run {
                resetNextEpisodePopUp()
                (fragment.viewModel.videoRepository as PlaybackController).isPendingBlackout = true
            }

            10 -> fragment.run {
                ViewVisibility.fadeView(binding!!.overlayView, false, 12, 0L)
            }

            else -> fragment.run {
                // Any code not listed above, including negative ones, clears previews and the
                // current control option.
                uiState.previews.value = false
                controlOption = null
            }
        }
        return Unit
    }
}
