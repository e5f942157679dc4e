package data.repository

/** The clear key of a download comes with the download request itself. */
class GetClearKeyUseCase
