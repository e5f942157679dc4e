/*
 * Runs the guest login on the concrete authentication repository and returns its result.
 */
package login

import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.repositories.AuthenticateRepository

/** Logs in as a guest (no account). */
class GuestLoginUseCase(val repository: AuthenticateRepository) {
    /**
     * Needs an AuthenticateRepositoryImpl, because any other repository makes this cast throw
     * ClassCastException.
     */
    suspend operator fun invoke(): LoginSuccess = (repository as AuthenticateRepositoryImpl).guestLogin()
}
