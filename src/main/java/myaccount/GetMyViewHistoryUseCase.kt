package myaccount

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** The profile's viewing history, a page at a time. */
class GetMyViewHistoryUseCase(@JvmField val repository: MyAccountRepositoryImpl) {
    operator fun invoke() = repository.getViewingHistoryFlow()
}
