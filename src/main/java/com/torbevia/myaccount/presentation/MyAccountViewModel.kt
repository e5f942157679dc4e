package com.torbevia.myaccount.presentation

import com.lorlerex.common.repositories.AuthenticateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mvi.BaseViewModel
import repositories.ChangeEmailUseCase
import repositories.EmailPinConfirmationUseCase
import repositories.GetAccountDetailsUseCase
import repositories.PrimaryRepositoryHolder

class MyAccountViewModel(
    getAccountDetailsUseCase: GetAccountDetailsUseCase,
    private val changeEmailUseCase: ChangeEmailUseCase,
    private val emailPinConfirmationUseCase: EmailPinConfirmationUseCase,
    private val changePasswordUseCase: PrimaryRepositoryHolder,
    private val authenticateRepository: AuthenticateRepository,
) : BaseViewModel<ErrorEvent, AccountViewState>(AccountViewState(true, null, null, null, null)) {

    val state: StateFlow<MyAccountUiState> = MutableStateFlow(MyAccountUiState()).asStateFlow()

    /**
     * Every event clears isLoading. Only InitialLoginState sets success to true,
     * ChannelCheckboxClickLambda resets it to null, and ApplicationLifecycle and DismissCallback
     * keep the previous value. Because the when has no else branch, any new ErrorEvent subtype
     * needs a branch here.
     */
    override fun reduce(event: ErrorEvent): AccountViewState {
        return when (event) {
            is InitialLoginState -> (currentState as AccountViewState).copy(isLoading = false, error = null, success = true)
            is ChannelCheckboxClickLambda -> (currentState as AccountViewState).copy(isLoading = false, error = null, success = null)
            is ApplicationLifecycle -> (currentState as AccountViewState).copy(isLoading = false, error = null)
            is DismissCallback -> (currentState as AccountViewState).copy(isLoading = false, error = event.error)
        }
    }

}
