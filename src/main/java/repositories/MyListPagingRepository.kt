package repositories

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** The profile's my list, a page at a time (mobile screen). */
class MyListPagingRepository(@JvmField val repository: MyAccountRepositoryImpl)
