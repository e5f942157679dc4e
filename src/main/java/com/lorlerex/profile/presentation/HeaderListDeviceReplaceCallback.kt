/*
 * Handles a device chosen for replacement by publishing a confirmation dialog through
 * GlobalState.dialogState. The receiver bound through FunctionReferenceImpl must be a
 * HeaderListFragment, because its getString supplies every text. Confirming hands the fragment and
 * the device to DeviceDeleteCallback, and cancelling runs HeaderNavigationAction, both with kind
 * 0.
 */
package com.lorlerex.profile.presentation

import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HeaderListDeviceReplaceCallback(
		arity: Int,
		boundReceiver: Any?,
		owner: Class<*>,
		name: String,
		signature: String,
		flags: Int
) :
		FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
		(DeviceInfoUI) -> Unit {

	override fun invoke(deviceName: DeviceInfoUI) {
		deviceName.let { deviceInfo ->
			with(receiver as HeaderListFragment) {
				// Assigning the dialog to the shared state is what shows it, and the device's name
				// is formatted into the title string.
				GlobalState.dialogState.value = AppDialog(
						type = MessageType,
						title = DialogTitle(getString(R.string.gen_replace_device_msg, deviceInfo.name)),
						icon = DialogIcon(R.drawable.ic_baseline_person_24),
						positiveButton = DialogButton(text = getString(R.string.replace_device_btn)),
						negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
						onPositiveClick = DeviceDeleteCallback(this, deviceInfo, 0),
						onNegativeClick = HeaderNavigationAction(this, 0))
			}
		}
	}
}
