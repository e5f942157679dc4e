package repositories

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl
import com.lorlerex.common.data.models.Playable

/** One page of the profile's my list (TV screen), from the given offset. */
class MyListFetchRepository(@JvmField val repository: MyAccountRepositoryImpl) {
    suspend operator fun invoke(offset: Int): List<Playable> = repository.getMyList(offset)
}
