package data.repository

/** The season episodes come with the details request itself. */
class GetSeasonEpisodesUseCase
