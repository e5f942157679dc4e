package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl

/** The guide of one genre, built from the channels and playbills the repository keeps per genre. */
class ChannelsProgramByGenreUseCase(val repository: TvGuideRepositoryImpl)
