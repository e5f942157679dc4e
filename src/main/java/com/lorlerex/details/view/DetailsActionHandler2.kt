/*
 * Adapts DetailsFragment actions to a one-argument function, where kind picks one of two paths.
 * Kind 0 takes a download type string and starts a VOD download for the Playable payload. Any
 * other kind takes a MaterialDialog click and replaces the device chosen in a RadioAdapter list.
 * Both paths launch in the fragment's lifecycleScope.
 */
package com.lorlerex.details.view

import androidx.lifecycle.lifecycleScope
import app.list.RadioAdapter
import kotlinx.coroutines.launch
import com.afollestad.materialdialogs.MaterialDialog
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.DeviceInfoUI

// Callbacks shared by DetailsFragment; kind selects the call site.
class DetailsActionHandler2(
    private val fragment: DetailsFragment,
    private val payload: Any?,
    private val extra: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val type = p1 as String
                // With no download tracker nothing is launched and the download type is dropped.
                fragment.downloadTracker?.let { tracker ->
                    fragment.lifecycleScope.launch {
                        // Failures reach extra through a CallbackAdapter of kind 0, which casts
                        // them to Exception; completion runs DetailsFragmentAction kind 2.
                        fragment.viewModel.downloadVod(
                            payload as Playable,
                            tracker,
                            type,
                            { DetailsFragmentAction(fragment, 2).invoke() },
                            CallbackAdapter(extra as (Any?) -> Unit, 0)
                        )
                    }
                }
            }
            else -> {
                p1 as MaterialDialog
                val viewModel = fragment.viewModel
                val devices = payload as List<DeviceInfoUI>?
                // The device picked in the dialog's list is the one to replace.
                fragment.lifecycleScope.launch {
                    // If devices is null or the selected position is out of range, getOrNull
                    // yields null and toString() passes the text "null" on.
                    viewModel.replaceDevice(
                        devices?.getOrNull((extra as RadioAdapter).selectedPosition)?.id.toString()
                    )
                }
            }
        }
    }
}
