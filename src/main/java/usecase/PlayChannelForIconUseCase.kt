package usecase

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that asks which products unlock a channel icon. */
class PlayChannelForIconUseCase(val repository: MediaRepository)
