package usecases

import com.lorlerex.api.repositoriesimpl.SubscriptionsRepositoryImpl

/** Subscriptions use case: the subscriptions view models reach the subscriptions repository through it. */
class GetSubscriptionsUseCase(@JvmField val repository: SubscriptionsRepositoryImpl)
