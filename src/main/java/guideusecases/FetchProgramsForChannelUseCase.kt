package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl

/** The programmes of one channel, paged (TvGuideDataSource over the repository's api). */
class FetchProgramsForChannelUseCase(val repository: TvGuideRepositoryImpl)
