package repositories

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** Removes bookmarks of the profile. */
class BookmarkRepository(@JvmField val repository: MyAccountRepositoryImpl)
