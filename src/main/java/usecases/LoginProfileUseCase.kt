package usecases

import com.lorlerex.common.repositories.AuthenticateRepository

/** Logs in to one of the subscriber's profiles (with its PIN). */
class LoginProfileUseCase(val repository: AuthenticateRepository)
