package data.repository

/** Asks whether a programme is being recorded; the details screen reads the answer from the programme itself. */
class CheckIfRecordUseCase
