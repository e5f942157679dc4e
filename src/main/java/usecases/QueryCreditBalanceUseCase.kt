package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** The credit balance of a profile (ProfilesRepositoryImpl). */
class QueryCreditBalanceUseCase(val repository: ProfilesRepositoryImpl)
