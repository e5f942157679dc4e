package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** Changes a profile's PIN (ProfilesRepositoryImpl). */
class ChangeProfilePinUseCase(val repository: ProfilesRepositoryImpl)
