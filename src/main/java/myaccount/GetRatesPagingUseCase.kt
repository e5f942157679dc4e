package myaccount

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** The subscriber's ratings, a page at a time, as table rows. */
class GetRatesPagingUseCase(@JvmField val repository: MyAccountRepositoryImpl) {
    operator fun invoke() = repository.getRatesPagingData()
}
