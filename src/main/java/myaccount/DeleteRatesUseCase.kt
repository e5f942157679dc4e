package myaccount

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** Deletes the subscriber's ratings of the given items. */
class DeleteRatesUseCase(@JvmField val repository: MyAccountRepositoryImpl) {
    suspend operator fun invoke(ids: List<Int>) = repository.deleteRates(ids)
}
