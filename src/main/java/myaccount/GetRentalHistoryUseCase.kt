package myaccount

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** The subscriber's rentals and payments, a page at a time, as table rows. */
class GetRentalHistoryUseCase(@JvmField val repository: MyAccountRepositoryImpl) {
    operator fun invoke() = repository.getRentalPaymentsPagingData()
}
