package repositories

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** The profile's bookmarks. */
class BookmarkListRepository(@JvmField val repository: MyAccountRepositoryImpl)
