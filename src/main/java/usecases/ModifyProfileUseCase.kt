package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** Saves a changed profile (ProfilesRepositoryImpl). */
class ModifyProfileUseCase(val repository: ProfilesRepositoryImpl)
