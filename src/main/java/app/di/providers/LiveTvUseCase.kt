package app.di.providers

/** The live sports screen's use case; the screen reads its lists through [PagingUseCase]. */
class LiveTvUseCase
