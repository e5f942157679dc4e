package repositories

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** The profile's bookmarks, a page at a time. */
class BookmarkPagingRepository(@JvmField val repository: MyAccountRepositoryImpl)
