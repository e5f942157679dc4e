package usecases

import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl

/** Changes a profile's password (ProfilesRepositoryImpl). */
class ChangeProfilePasswordUseCase(val repository: ProfilesRepositoryImpl)
