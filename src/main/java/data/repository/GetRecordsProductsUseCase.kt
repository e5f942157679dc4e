package data.repository

/** The recording products come with the record request itself. */
class GetRecordsProductsUseCase
