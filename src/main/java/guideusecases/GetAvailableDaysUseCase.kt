package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl

/**
 * The days the guide offers, as offsets from today: a week back to a week and a day ahead
 * (-7..8, the 16 days the date row shows with today at index 7).
 */
class GetAvailableDaysUseCase(val repository: TvGuideRepositoryImpl) {
    fun getAvailableDays(): Pair<Int, Int> = Pair(-7, 8)
}
