/*
 * Click action that swaps out a registered device. It reads the device at the current selected
 * index and passes its id and subscriber id, the old session key and token, and the fragment
 * manager to the view model. Afterwards it resets player state and clears the global error flow.
 */
package com.lorlerex.login.presentation

import androidx.compose.runtime.MutableIntState
import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import app.crash.GlobalState

internal class ReplaceDeviceAction(
    val devices: ArrayList<DeviceInfoUI>,
    val selectedIndex: MutableIntState,
    val viewModel: LoginViewModel,
    val fragmentManager: FragmentManager,
    val sessionKey: String,
    val sessionToken: String,
) : () -> Unit {
    override fun invoke() {
        // The selected index is read when the action runs, not at construction; it must be within
        // devices, or this throws IndexOutOfBoundsException.
        val selectedDevice = devices[selectedIndex.intValue]
        viewModel.replaceDevice(
            currentDeviceId = selectedDevice.id.toString(),
            subscriberId = selectedDevice.subscriberId.toString(),
            oldSessionKey = sessionKey,
            oldSessionToken = sessionToken,
            fragmentManager = fragmentManager,
            errorStrings = emptyList()
        )
        GlobalState.resetPlayerState()
        GlobalState.clearErrorFlow()
    }
}
