package com.lorlerex.details.view

import adapters.DeviceAdapter

import android.util.TypedValue
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView

import cy.com.cyta.cytavisiongo.R

import dialogactions.PlayableViewHelper

import app.util.CodecHelpers

import options.DeviceItem

/**
 * Fills the "replace device" dialog: rounds its corners, lists the devices
 * loaded by the view model, sets the replace and cancel buttons and attaches
 * the device list.
 */
suspend fun DetailsFragment.showReplaceDeviceDialog(show: MaterialDialog, adapter: DeviceAdapter) {
    // Converts 8 dp to pixels for this display's density, for example 16 px at density 2.
    show.f =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            show.windowContext.resources.displayMetrics,
        )
    show.a()
    // getDevices suspends, so the list and buttons are set only after the devices have loaded.
    val devices = viewModel.getDevices()
    // A null device list reaches submitList as null.
    adapter.submitList(
        devices?.map {
            DeviceItem(
                it.name.orEmpty(),
                it.typeIcon,
            )
        },
    )
    MaterialDialog.d(show, R.string.replace_device)
    MaterialDialog.b(show, R.string.info_replace_device)
    // DeviceListAction gets the same list and adapter, so the button acts on the devices shown.
    MaterialDialog.c(
        show,
        R.string.replace_device_btn,
        DeviceListAction(
            this,
            devices,
            adapter,
            1,
        ),
    )
    CodecHelpers.populateText(
        show,
        PlayableViewHelper.getActionButton(
            show,
            WhichButton.NEGATIVE,
        ),
        R.string.gen_cancel,
        android.R.string.cancel,
        show.e,
        32,
    )
    val contentLayout = show.g.contentLayout
    // The recycler view is inflated and added only once. Later calls reuse the stored one and just
    // attach the adapter.
    if (contentLayout.e == null) {
        val recyclerView =
            LayoutInflater
                .from(contentLayout.context)
                .inflate(R.layout.md_dialog_stub_recyclerview, contentLayout, false) as DialogRecyclerView
        recyclerView.a(show)
        recyclerView.layoutManager = LinearLayoutManager(show.windowContext)
        contentLayout.e = recyclerView
        contentLayout.addView(recyclerView)
    }
    val recyclerView2 = contentLayout.e
    if (recyclerView2 != null) {
        recyclerView2.adapter = adapter
    }
}
