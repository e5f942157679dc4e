package login

import com.lorlerex.common.repositories.AuthenticateRepository

/** Login with code: submits a code shown on a TV. */
class EvaluateLoginCodeUseCase(val repository: AuthenticateRepository)
