/*
 * Shows either the account's devices or the viewing history inside a ComposeView, picked by the
 * ordinal in the "screenMode" argument. It uses the activity-scoped ProfilesViewModel and observes
 * its viewState. Both modes draw from editProfileStateCopy, but only DEVICES mode asks the view
 * model to fetch first. Signing a device out goes through a confirmation dialog published to
 * GlobalState.dialogState, whose positive button hands the device to DeviceDeleteCallback.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import antenna.DevicesOrHistoryScreen
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog

/**
 * The devices of the account (each can be signed out) or the profile's viewing history, as the
 * "screenMode" argument says.
 */
class HeaderListFragment : BaseFragment() {

    /**
     * The ordinal is the value carried by the "screenMode" argument and the value given to
     * DevicesOrHistoryScreen: 0 is DEVICES and 1 is HISTORY.
     */
    enum class ScreenMode { DEVICES, HISTORY }

    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: ProfilesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // Shared with the profile editor that opened this screen.
        viewModel = ViewModelProvider(requireActivity(), factory)[ProfilesViewModel::class.java]
        viewModel.viewState.observeLiveData(this, FragmentFlowObserver(this, 2))
        // A missing bundle or key reads as 0, so DEVICES is the default, and any stored value must
        // be 0 or 1 to index values().
        val mode = ScreenMode.values()[arguments?.getInt("screenMode") ?: 0]
        // History needs no request here, so only the device list is fetched before composing.
        if (mode == ScreenMode.DEVICES) viewModel.fetchDevices()
        (view as ComposeView).apply {
            // Ties the composition's disposal to the view's lifecycle owner, so it goes with the
            // fragment's view and not with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The screen calls buildDeleteDeviceDialog with the device whose sign-out was
                // tapped.
                DevicesOrHistoryScreen(viewModel.editProfileStateCopy, mode.ordinal, ::buildDeleteDeviceDialog)
            }
        }
    }

    /** Asks to confirm signing the device out; OK does it, Cancel closes the dialog. */
    fun buildDeleteDeviceDialog(deviceInfo: DeviceInfoUI) {
        // The dialog is handed to the shared GlobalState.dialogState and not shown by this
        // fragment; the message text is formatted with the device's name.
        GlobalState.dialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(getString(R.string.gen_replace_device_msg, deviceInfo.name)),
            icon = DialogIcon(R.drawable.ic_baseline_person_24),
            positiveButton = DialogButton(text = getString(R.string.replace_device_btn)),
            negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
            onPositiveClick = DeviceDeleteCallback(this, deviceInfo, 0),
            onNegativeClick = { closeDialog() }
        )
    }
}
