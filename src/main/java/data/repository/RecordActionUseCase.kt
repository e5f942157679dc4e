package data.repository

/** The record request is made by the recordings repository. */
class RecordActionUseCase
