package usecases

import com.lorlerex.api.repositoriesimpl.KidsRepositoryImpl

/** Kids profiles (KidsRepositoryImpl). */
class CreateKidProfileUseCase(val repository: KidsRepositoryImpl)
