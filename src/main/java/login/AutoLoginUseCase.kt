/*
 * Tries to log in with a profile username and password saved in preferences. If either one is
 * missing, it returns a result that points to the login destination.
 */
package login

import app.prefs.PrefsHelper
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.repositories.AuthenticateRepository

class AutoLoginUseCase(private val repository: AuthenticateRepository) {

    suspend fun autoLogin(): LoginSuccess {
        // This cast throws ClassCastException if another AuthenticateRepository implementation is
        // passed in.
        val repo = repository as AuthenticateRepositoryImpl
        if (PrefsHelper.getStringPref("profilePassword", null) != null && PrefsHelper.getStringPref("profileUserName", null) != null) {
            // Both keys are read again here, and the non-null assertions depend on the check just
            // above having found them.
            val profileUsername = PrefsHelper.getStringPref("profileUserName", null)!!
            val profilePassword = PrefsHelper.getStringPref("profilePassword", null)!!
            return repo.authenticateAccount(profileUsername, profilePassword, true)
        } else {
            return LoginSuccess(Destination.Login)
        }
    }
}
