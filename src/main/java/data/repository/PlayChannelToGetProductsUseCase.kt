package data.repository

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that asks the channel play call which products unlock it. */
class PlayChannelToGetProductsUseCase(val repository: MediaRepository)
