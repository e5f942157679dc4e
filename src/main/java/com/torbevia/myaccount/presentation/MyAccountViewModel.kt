/*
 * View model for the account screens. Screens report outcomes through postEvent, which hands each
 * ErrorEvent to BaseViewModel's dispatch, and reduce folds an event into a new AccountViewState by
 * copying currentState. Success events raise one flag per action, any other event carries its
 * error, and screens read the result from resultLiveData. None of the constructor dependencies are
 * called inside this class.
 */
package com.torbevia.myaccount.presentation

import com.lorlerex.common.repositories.AuthenticateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mvi.BaseViewModel
import myaccount.AccountDetailsUseCase as ChangeEmailUseCase
import myaccount.AccountInfoUseCase as GetAccountDetailsUseCase
import myaccount.AccountSettingsUseCase as EmailPinConfirmationUseCase
import repositories.PrimaryRepositoryHolder

class MyAccountViewModel(
    getAccountDetailsUseCase: GetAccountDetailsUseCase,
    internal val changeEmailUseCase: ChangeEmailUseCase,
    internal val emailPinConfirmationUseCase: EmailPinConfirmationUseCase,
    internal val changePasswordUseCase: PrimaryRepositoryHolder,
    val authenticateRepository: AuthenticateRepository,
) : BaseViewModel<ErrorEvent, AccountViewState>(AccountViewState(true, null, null, null, null, null)) {

    val state: StateFlow<MyAccountUiState> = MutableStateFlow(MyAccountUiState()).asStateFlow()

    /**
     * Every event clears isLoading. A success sets its own flag and clears the error; a plain
     * ErrorEvent keeps the flags and sets the error.
     */
    override fun reduce(event: ErrorEvent): AccountViewState {
        // For example, from a state where emailChanged is already true, a PasswordChangeSucceeded
        // yields passwordChanged true and keeps emailChanged true, because copy replaces only the
        // named fields.
        return when (event) {
            is ChangeEmailSucceeded -> currentState.copy(isLoading = false, error = null, emailChanged = true)
            is EmailPinSucceeded -> currentState.copy(isLoading = false, error = null, emailPinChanged = true)
            is PasswordChangeSucceeded -> currentState.copy(isLoading = false, error = null, passwordChanged = true)
            else -> currentState.copy(isLoading = false, error = event.error)
        }
    }

    /** The account states, for the change-email, change-password and email-PIN screens. */
    val resultLiveData get() = viewState

    /**
     * Screens send results here; the event goes straight to dispatch from BaseViewModel.
     */
    fun postEvent(event: ErrorEvent) = dispatch(event)
}
