package usecases

import com.lorlerex.api.repositoriesimpl.ApplicationHolder

/** The player's seek-bar preview thumbnails; [applicationHolder] gives the application they are sized for (tablet or phone). */
class FetchPreviewThumbnailsUseCase(val applicationHolder: ApplicationHolder)
