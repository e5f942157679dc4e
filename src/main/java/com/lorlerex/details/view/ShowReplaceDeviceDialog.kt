package com.lorlerex.details.view

import app.list.RadioAdapter
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.afollestad.materialdialogs.list.customListAdapter

import com.afollestad.materialdialogs.MaterialDialog

import cy.com.cyta.cytavisiongo.R

import options.DeviceItem

/**
 * Fills the "replace device" dialog: rounds its corners, lists the devices
 * loaded by the view model, sets the replace and cancel buttons and attaches
 * the device list.
 */
suspend fun DetailsFragment.showReplaceDeviceDialog(show: MaterialDialog, adapter: RadioAdapter) {
    // 8 dp corners.
    show.cornerRadius(8f)
    // getDevices suspends, so the list and buttons are set only after the devices have loaded.
    val devices = viewModel.getDevices()
    // A null device list reaches submitList as null.
    adapter.submitList(
        devices?.filterIsInstance<DeviceInfoUI>()?.map {
            DeviceItem(
                it.name.orEmpty(),
                it.typeIcon,
            )
        },
    )
    show.title(R.string.replace_device)
    show.message(R.string.info_replace_device)
    // DetailsActionHandler2 gets the same list and adapter, so the button acts on the devices shown.
    show.positiveButton(
        R.string.replace_device_btn,
        click = DetailsActionHandler2(
            this,
            devices,
            adapter,
            1,
        ),
    )
    show.negativeButton(R.string.gen_cancel)
    // The device list is the dialog's content.
    show.customListAdapter(adapter)
}
