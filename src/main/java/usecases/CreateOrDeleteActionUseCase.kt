package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** Locks/unlocks or adds/removes favourite channels (ProfilesRepositoryImpl). */
class CreateOrDeleteActionUseCase(val repository: ProfilesRepositoryImpl)
