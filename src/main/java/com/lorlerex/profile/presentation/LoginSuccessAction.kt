package com.lorlerex.profile.presentation

import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.ProfileItemUI
import kotlinx.coroutines.launch

/**
 * The PIN screen's login success (kind 1, the only kind its callers use): runs [onSuccess], makes
 * [profile] the current profile and goes to the login's destination.
 */
class LoginSuccessAction(
    val fragment: PinFragment,
    val onSuccess: () -> Unit,
    val kind: Int,
    val profile: ProfileItemUI,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        fragment.lifecycleScope.launch {
            fragment.insertPasswordOrPinCoroutine(result as LoginSuccess, profile, onSuccess)
        }
        return Unit
    }
}
