package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** Reads the subscriber's profiles (ProfilesRepositoryImpl). */
class ProfilesUseCase(val repository: ProfilesRepositoryImpl)
