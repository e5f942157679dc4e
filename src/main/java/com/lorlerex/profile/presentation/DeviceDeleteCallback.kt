/*
 * Runs one of two steps of deleting a device, chosen by branch; the first step builds a
 * second-step instance with the same fragment and device and hands it to the view model.
 */
package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.ui.DeviceInfoUI

class DeviceDeleteCallback(
    private val fragment: HeaderListFragment,
    private val device: DeviceInfoUI,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        // Any branch other than 0 acts as the second step.
        when (branch) {
            0 -> {
                fragment.closeDialog()
                // On success the device is removed from the shown list.
                fragment.viewModel.deleteDevice(device, DeviceDeleteCallback(fragment, device, 1))
            }
            else -> {
                fragment.viewModel.editProfileStateCopy.value.devicesList.remove(device)
            }
        }
    }
}
