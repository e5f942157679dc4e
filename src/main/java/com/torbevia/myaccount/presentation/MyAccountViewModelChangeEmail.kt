package com.torbevia.myaccount.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subscriber
import com.lorlerex.common.data.models.general.SubscriberContract
import com.lorlerex.common.data.models.requests.CheckPasswordRequest
import com.lorlerex.common.data.models.requests.SendEmailRequest
import com.lorlerex.common.data.models.requests.UpdateSubscriberRequest

/**
 * Any exception becomes an ErrorEvent instead of propagating. Success is posted only if the call
 * returns.
 */
internal fun MyAccountViewModel.changeEmail(email: String) = viewModelScope.launch {
    try {
        changeEmailUseCase.repository.changeEmail(email)
        postEvent(ChangeEmailSucceeded())
    } catch (e: Exception) {
        e.printStackTrace()
        postEvent(ErrorEvent(e))
    }
}

/** Asks the platform to mail a confirmation code to the new address [email] (SendEmail). */
internal suspend fun MyAccountRepositoryImpl.changeEmail(email: String) {
    safeApiCall(true) {
        cytaApi.sendEmail(SendEmailRequest(loginName = GlobalState.userId.orEmpty(), destAddr = email))
    }
}

/**
 * Sets the subscriber's email to [email] once the account [password] checks out (CheckPassword,
 * type 1) and with the mailed confirmation [code] (UpdateSubscriber); a wrong one throws.
 */
internal suspend fun MyAccountRepositoryImpl.emailPinConfirmation(email: String, password: String, code: String) {
    safeApiCall(true) { cytaApi.checkPassword(CheckPasswordRequest(password = password, type = 1)) }
    val contract = SubscriberContract(email = email, extensionFields = listOf(NamedParameter("verifyCode", listOf(code))))
    safeApiCall(true) {
        cytaApi.updateSubscriber(UpdateSubscriberRequest(Subscriber(GlobalState.userId.orEmpty(), subscriberContract = contract)))
    }
}
