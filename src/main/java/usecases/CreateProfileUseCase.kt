package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** Creates a profile (ProfilesRepositoryImpl). */
class CreateProfileUseCase(val repository: ProfilesRepositoryImpl)
