/*
 * Shared base for the login screens. It creates the LoginViewModel in onCreate and watches its
 * view state. After a successful login it either shows an update dialog, navigates to the next
 * screen with the back stack cleared, or shows a toast. Dialogs are published through
 * GlobalState.dialogState, and their buttons are LoginDialogAction callbacks that close the dialog
 * before running the supplied lambda.
 */
package com.lorlerex.login.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.states.UpdateStatus
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.showToast
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.Error
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import app.crash.GlobalState
import app.injection.MultiViewModelFactory

abstract class LoginBaseFragment : BaseFragment() {

    /**
     * Must be assigned before onCreate runs, because initViewModel reads it there; an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: LoginViewModel
    /**
     * Created once per fragment and passed to observeLiveData in initViewModel.
     */
    val stateObserver = StateObserver(this, 0)

    /**
     * Retry uses the two-argument LoginDialogAction constructor (kind 1) and cancel uses kind 2;
     * both close the dialog and then call their lambda.
     */
    fun showNetworkErrorDialog(onRetry: () -> Unit, onCancel: () -> Unit) {
        GlobalState.dialogState.value = AppDialog(
            type = Error,
            title = DialogTitle(text = getString(R.string.gen_error_network_error)),
            description = DialogText(text = getString(R.string.gen_network_error)),
            positiveButton = DialogButton(text = getString(R.string.gen_retry)),
            negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
            isCancelable = true,
            onPositiveClick = LoginDialogAction(this, onRetry),
            onNegativeClick = LoginDialogAction(this, onCancel, 2)
        )
    }

    /**
     * True for SubmitLoginCodeFragment and any subclass of it, false for every other login screen.
     */
    override fun usesCustomToolbar(): Boolean {
        return this is SubmitLoginCodeFragment
    }

    /**
     * Called from onCreate, so viewModel can be used only after that point; subclasses that
     * override it must assign viewModel themselves.
     */
    open fun initViewModel() {
        viewModel = ViewModelProvider(
            this, factory
        )[LoginViewModel::class.java]

        observeLiveData(viewModel.viewState, this, stateObserver)
    }

    /**
     * A null response matches none of the branches and does nothing. The checks run in order, and
     * each handled case returns early.
     */
    fun handleLoginSuccess(response: LoginSuccess?) {
        val updateStatus = response?.updateStatus
        // Any status other than null or Updated blocks navigation. For example, Optional gives a
        // cancel button and a cancelable dialog; any other status gives only the update button and
        // a dialog that cannot be dismissed.
        if (updateStatus != null && updateStatus != UpdateStatus.Updated) {
            val optional = updateStatus is UpdateStatus.Optional
            GlobalState.setEnabledFlag(false)
            GlobalState.dialogState.value = AppDialog(
                type = MessageType,
                title = DialogTitle(text = getString(R.string.update_new_version_available)),
                description = DialogText(text = getString(R.string.update_new_version_available_msg)),
                positiveButton = DialogButton(text = getString(R.string.gen_update)),
                negativeButton = if (optional) DialogButton(text = getString(R.string.gen_cancel)) else null,
                isCancelable = optional,
                onPositiveClick = LoginSuccessAction(this, response, 0),
                onNegativeClick = LoginSuccessAction(this, response, 1)
            )
            return
        }
        // Editorial destinations are checked before destinationId, so one always goes to the
        // inquiry flow with its pageAlias, whatever id it carries.
        val nextDestination = response?.destination
        if (nextDestination is Destination.EditorialDestination) {
            val navController = findNavController()
            navController.navigateAndClearStack(
                CreateProfileNavDirections.actionGlobalStartInquiry(pageAlias = nextDestination.pageAlias)
            )
            return
        }

        val destination = response?.destination?.destinationId
        if (destination != null) {
            findNavController().navigateAndClearStack(destination)
            return
        }

        // Reached only when no destination id was found; None shows the reset-email toast.
        if (response?.destination is Destination.None) {
            showToast(getString(R.string.msg_reset_email_sent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the global loading flag each time a login view is created.
        GlobalState.setLoadingFlag(false)
    }
}
