package login

import com.lorlerex.common.repositories.AuthenticateRepository

/** Reset-password flow of the login screen. */
class ForgotPasswordUseCase(val repository: AuthenticateRepository)
