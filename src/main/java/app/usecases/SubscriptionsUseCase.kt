package app.usecases

import com.lorlerex.api.repositoriesimpl.SubscriptionsRepositoryImpl

/** Purchases use case: the purchases view model reaches the subscriptions repository through it. */
class SubscriptionsUseCase(@JvmField val repository: SubscriptionsRepositoryImpl)
