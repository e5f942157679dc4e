package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl

/** The channel list of the guide. */
class FetchChannelsUseCase(val repository: TvGuideRepositoryImpl)
