package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** The channels with the locked or favourite ones of a profile (ProfilesRepositoryImpl). */
class GetChannelsDataUseCase(val repository: ProfilesRepositoryImpl)
