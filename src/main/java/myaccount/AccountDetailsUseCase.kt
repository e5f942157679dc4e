package myaccount

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** Account use case: the account view model reaches the account repository through it. */
class AccountDetailsUseCase(@JvmField val repository: MyAccountRepositoryImpl)
