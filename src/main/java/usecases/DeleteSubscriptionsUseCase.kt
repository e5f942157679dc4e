package usecases

import com.lorlerex.api.repositoriesimpl.SubscriptionsRepositoryImpl

/** Subscriptions use case: the subscriptions view models reach the subscriptions repository through it. */
class DeleteSubscriptionsUseCase(@JvmField val repository: SubscriptionsRepositoryImpl)
