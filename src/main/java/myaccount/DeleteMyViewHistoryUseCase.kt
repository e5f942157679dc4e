package myaccount

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** Removes the given items from the profile's viewing history. */
class DeleteMyViewHistoryUseCase(@JvmField val repository: MyAccountRepositoryImpl) {
    suspend operator fun invoke(ids: List<Int>) = repository.deleteViewingHistory(ids)
}
