package login

import com.lorlerex.common.repositories.AuthenticateRepository

/** The landing page content. */
class LandingPageUseCase(val repository: AuthenticateRepository)
