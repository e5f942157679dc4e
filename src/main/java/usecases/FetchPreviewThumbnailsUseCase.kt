package usecases

import com.lorlerex.common.repositories.ThumbnailsRepository

/** The player's seek-bar preview thumbnails, from the thumbnails repository. */
class FetchPreviewThumbnailsUseCase(val repository: ThumbnailsRepository)
