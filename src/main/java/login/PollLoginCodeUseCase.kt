package login

import com.lorlerex.common.repositories.AuthenticateRepository

/** Login with code: checks whether the shown code has been confirmed. */
class PollLoginCodeUseCase(val repository: AuthenticateRepository)
