package repositories

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** Removes items from the profile's my list. */
class MyListRepository(@JvmField val repository: MyAccountRepositoryImpl)
