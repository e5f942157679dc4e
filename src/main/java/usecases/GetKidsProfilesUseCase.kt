package usecases

import com.lorlerex.api.repositoriesimpl.KidsRepositoryImpl

/** Kids profiles (KidsRepositoryImpl). */
class GetKidsProfilesUseCase(val repository: KidsRepositoryImpl)
