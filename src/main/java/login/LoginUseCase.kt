package login

import app.crash.GlobalState
import app.prefs.PrefsHelper
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.repositories.AuthenticateRepository

/**
 * Password login: authenticates the account, keeps the credentials for the splash auto-login and
 * tells the caller whether it worked. A failure is reported to the callback and then rethrown.
 */
class LoginUseCase(val repository: AuthenticateRepository) {

    suspend operator fun invoke(
        username: String?,
        password: String?,
        deviceName: String?,
        callback: ((Boolean) -> Unit)?,
    ): LoginSuccess {
        try {
            val success = (repository as AuthenticateRepositoryImpl)
                .authenticateAccount(username.orEmpty(), password.orEmpty(), false)
            PrefsHelper.saveString("profileUserName", username.orEmpty())
            PrefsHelper.saveString("profilePassword", password.orEmpty())
            GlobalState.profileCredentialsPresent = true
            callback?.invoke(true)
            return success
        } catch (ex: Exception) {
            callback?.invoke(false)
            throw ex
        }
    }
}
