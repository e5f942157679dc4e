package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl

/** The advertisement of the guide's ad location. */
class FetchTVGuideAdvertisementUseCase(val repository: TvGuideRepositoryImpl)
