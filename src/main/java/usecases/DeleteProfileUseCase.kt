package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** Deletes a profile (ProfilesRepositoryImpl). */
class DeleteProfileUseCase(val repository: ProfilesRepositoryImpl)
