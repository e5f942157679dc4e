package login

import com.lorlerex.common.repositories.AuthenticateRepository

/** The address of the web login. */
class GetWebViewUrlUseCase(val repository: AuthenticateRepository)
