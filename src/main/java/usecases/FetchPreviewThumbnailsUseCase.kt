package usecases

import com.lorlerex.common.repositories.ThumbnailsRepository

/** The preview-thumbnails use case the player view model holds; the sprites come from the playable's previews. */
class FetchPreviewThumbnailsUseCase(val repository: ThumbnailsRepository)
