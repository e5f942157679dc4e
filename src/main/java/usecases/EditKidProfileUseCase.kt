package usecases

import com.lorlerex.api.repositoriesimpl.KidsRepositoryImpl

/** Kids profiles (KidsRepositoryImpl). */
class EditKidProfileUseCase(val repository: KidsRepositoryImpl)
