package myaccount

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

/** The ratings of the subscriber (the ratings screen uses the paged form, GetRatesPagingUseCase). */
class GetRatesUseCase(@JvmField val repository: MyAccountRepositoryImpl)
