package login

import com.lorlerex.common.repositories.AuthenticateRepository

/** Login with code: asks for a code to show on the TV. */
class GenerateCodeUseCase(val repository: AuthenticateRepository)
