package usecases

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.prefs.PrefsHelper
import com.lorlerex.api.repositoriesimpl.OnDemandRepositoryImpl
import com.lorlerex.api.repositoriesimpl.PagingSourceFactory
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.ui.OrientationUI
import com.lorlerex.common.data.models.ui.WaterfallInfoUI
import com.lorlerex.common.repositories.VideoRepository
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.Flow

/**
 * The on-demand rows of a subject (null: the top page), titled from [titles]; tablets get the
 * landscape rows.
 */
class OnDemandUseCase(val repository: OnDemandRepositoryImpl) {
    suspend fun fetchOnDemandData(
        id: String?, type: String, isTestMob: Boolean, force: Boolean, offset: Int, titles: List<String>
    ): List<RowItems> {
        val orientation =
            if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) OrientationUI.Landscape else OrientationUI.Portrait
        return repository.getOnDemandWithChildrenData(id, titles, orientation)
    }
}

/** One page (the first) of a subject's VOD waterfall. */
class OnDemandCategoryUseCase(val repository: OnDemandRepositoryImpl) {
    suspend fun execute(id: String): WaterfallInfoUI = repository.getOnDemandWaterfallData(id, 0)
}

/** A subject's VOD waterfall as paged data, vod_waterfall_limit items a page. */
class OnDemandPagingCategoryUseCase(val repository: OnDemandRepositoryImpl, val context: Context) {
    @Suppress("UNCHECKED_CAST")
    fun fetchOnDemandDataPaging(
        id: String, headerNames: List<String>, videoRepository: VideoRepository, isTestMob: Boolean
    ): Flow<PagingData<Any>> {
        val limit = context.resources.getInteger(R.integer.vod_waterfall_limit)
        return Pager(PagingConfig(limit)) {
            PagingSourceFactory(limit, 0, repository, id)() as PagingSource<Int, Any>
        }.flow
    }
}
