/*
 * Builds the row list for an on-demand screen from a backend API, an advertisement client and a
 * recommendations repository. getOnDemandWithChildrenData appends rows in call order to one list:
 * an optional advertisement row, then recommendation rows when no subject is given, then one
 * poster row per subject. Subject rows come from a subject query, then batch detail queries in
 * chunks of 50 IDs, whose results are merged into each playable item by ID.
 * getOnDemandWaterfallData is a separate single-subject paged list.
 */
package com.lorlerex.api.repositoriesimpl

import android.app.Application
import app.crash.GlobalState
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsHolder
import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import com.lorlerex.adverticalTVAds.model.general.AdvertisementsArea
import com.lorlerex.api.utils.hideLoading
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.general.SimpleVOD
import com.lorlerex.common.data.models.general.VODFilter
import com.lorlerex.common.data.models.requests.QuerySubjectVODBySubjectIDRequest
import com.lorlerex.common.data.models.requests.QueryVODListBySubjectRequest
import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest
import com.lorlerex.common.data.models.responses.BatchQueryVODListResponse
import com.lorlerex.common.data.models.ui.OrientationUI
import com.lorlerex.common.data.models.ui.WaterfallInfoUI
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class OnDemandRepositoryImpl(
    internal val cytaApi: CytaApi,
    val application: Application,
    private val recommendationsRepository: RecommendationsRepository
)  {


    /**
     * Appends at most one ADVERTISEMENT row to the caller's list and adds nothing when the client
     * returns no advertisement for the chosen area. The when is an expression with no else, so
     * every OrientationUI value needs a branch here: Portrait maps to the phone area and Landscape
     * to the tablet area.
     */
    internal suspend fun getAdvertisement(orientationUI: OrientationUI, results: ArrayList<RowItems>){
        val adverticalTVAdsClient = AdverticalTVAdsHolder.client
        val advertisementType: AdvertisementsArea =
            when (orientationUI) {
                OrientationUI.Portrait -> {
                    AdvertisementsArea.Phone_On_Demand

                }
                OrientationUI.Landscape -> {
                    AdvertisementsArea.Tablet_On_Demand
                }
            }
        // The row is added to results in place. getOnDemandWithChildrenData calls this before
        // anything else, so an advertisement row, when present, is always first.
        adverticalTVAdsClient.getAdvertisementByType(advertisementType)?.let {
            val adverticalTVAdsListener =
                AdPlayerCallbacks(
                    it,
                    adverticalTVAdsClient,
                    1
                )
            results.add(
                RowItems(
                    advertisementWrapper = AdvertisementWrapperItem(
                        it,
                        adverticalTVAdsListener
                    ),
                    rowType = RowType.ADVERTISEMENT,
                    rowStyle = RowStyle.ADVERTISEMENT
                )
            )
        }

    }


    /**
     * Returns one page of a subject's VOD list plus the server's total count. The page size comes
     * from the vod_waterfall_limit resource.
     */
    suspend fun getOnDemandWaterfallData(
        subjectId: String,
        page: Int
    ): WaterfallInfoUI {

        //filters
        val subjectVODFilter = VODFilter(
            ratingID = "3"
        )
        //filters end

        val vodCount = application.resources.getInteger(R.integer.vod_waterfall_limit)
        // The page argument is sent unchanged as offset; it is not multiplied by vodCount here.
        // The filter's rating ID and the sort string are passed to the API as they are.
        val request = QueryVODListBySubjectRequest(
            subjectID = subjectId,
            count = vodCount,
            offset = page,
            VODFilter = subjectVODFilter,
            sortType = "STARTTIME:DESC",
        )

        val response = safeApiCall(showLoading = true) { cytaApi.queryVodCategorySimpleData(request) }
        // items is null, not empty, when the response has no VODs list; total is passed through as
        // received.
        return WaterfallInfoUI(
            items = response.VODs?.map {
                it.toPlayable()
            },
            total =  response.total
        )
    }

    /**
     * Builds the full on-demand row list. With a null subjectId it adds recommendation rows and
     * then rows for top-level subjects; otherwise it adds only subject rows for the given subject.
     * The advertisement row is added in both cases.
     */
    suspend fun getOnDemandWithChildrenData(
        subjectId: String?,
        childrenNames: List<String>,
        orientationUI: OrientationUI
    ): List<RowItems> {
        val results = ArrayList<RowItems>()
        // advertisement
        getAdvertisement(orientationUI, results)
        // end of advertisement
        // get ontop10, onlytop categories
        if (subjectId == null) {
            // The four steps run in this order, and their rows appear in this order, not in index
            // order. With a null subjectId, childrenNames needs at least 14 entries because
            // indexes 8, 9, 13 and 3 are read. A short list throws inside this try, so the
            // remaining steps are skipped.
            try {
                GlobalState.setSuccessFlag(true)
                // step 1, top-10-movies
                getTop10MoviesRow(
                    childrenNames[8],
                    results
                )
                // step 2, top-10-series
                getTop10SeriesRow(
                    childrenNames[9],
                    results
                )
                //  step 3 , top weeks
                getTopWeeklyRow(
                    childrenNames[13],
                    results
                )

                // step 4, top-picks
                getTopPicksRow(
                    childrenNames[3],
                    results
                )
                // end of step 4
            } catch (ex: Exception) {
                // Any exception from a step, including a failed cast in a row helper, stops the
                // later steps but keeps rows already added. Execution then continues to the
                // subject rows, and hideLoading runs in every case.
                ex.printStackTrace()
            } finally {
                hideLoading()
            }

            // get top categories VOD
            val dataRowCount = application.resources.getInteger(R.integer.vod_row_limit)
            // In this branch subjectId is null, so the request always uses "-1". Each subject's
            // VOD count is limited by the vod_row_limit resource.
            val subSubjectVODRequest = QuerySubjectVODBySubjectIDRequest(
                subjectID = subjectId ?: "-1",
                subjectCount = 50,
                VODSortType = "STARTTIME:DESC",
                VODCount = dataRowCount,
                offset = 0,
                ratingID = "3"
            )
            val subjectResponse = safeApiCall(true) { cytaApi.queryVodCategoryData(subSubjectVODRequest) }
            val asyncPostersRequest: MutableList<Deferred<BatchQueryVODListResponse>> =
                mutableListOf()
            // Collects the IDs of all VODs in non-empty subject lists and splits them into chunks
            // of 50. For example, 120 IDs give chunks of 50, 50 and 20, so three batch requests
            // are made. IDs that appear under several subjects are requested again. A null
            // subjectVODLists ends the chain with no requests.
            subjectResponse.subjectVODLists
                ?.filter {
                    !it.VODs.isNullOrEmpty()
                }?.flatMap { vodList ->
                    vodList.VODs!!
                }?.map { simpleVOD ->
                    simpleVOD.ID
                }
                ?.chunked(50)
                ?.forEach { vodIds ->
                    coroutineScope {
                        // coroutineScope returns only after its children finish, so each batch
                        // request completes before the next chunk starts. An exception from a
                        // batch request leaves this method, because this part is not inside the
                        // try.
                        asyncPostersRequest.add(async { cytaApi.batchQueryVodList(BatchQueryVODListRequest(vodIds)) })
                    }
                }
            // On an empty list this returns an empty list, and posterData stays empty.
            val simpleVODList = asyncPostersRequest.awaitAll()
            val posterData: MutableList<SimpleVOD> = mutableListOf()
            simpleVODList.forEach { batchQueryVODListResponse ->
                posterData.addAll(batchQueryVODListResponse.simpleVODList ?: listOf())
            }

            // A second pass over the same non-empty subject lists. Each VOD becomes a playable
            // item, and its details are copied in from the matching batch result. An item with no
            // match keeps only what toPlayable set.
            subjectResponse.subjectVODLists
                ?.filter { !it.VODs.isNullOrEmpty() }
                ?.forEach {
                    val postersList =
                        it.VODs?.map { vod ->
                            vod.toPlayable().apply {
                                // Here it is the batch SimpleVOD and this is the playable. When an
                                // ID appears more than once, the first match wins. The search is
                                // linear over posterData for each item.
                                posterData.firstOrNull { it.iD == this.id }?.let { simpleVOD ->
                                    this.description = simpleVOD.introduce
                                    this.ratingName = simpleVOD.rating?.name
                                    this.ratingId = simpleVOD.rating?.ID
                                    // Genres whose name is null are dropped. genres becomes null
                                    // when the batch result has none.
                                    this.genres = simpleVOD.genres?.mapNotNull { it.genreName }

                                    // expirationDate and endTime are both taken from the same
                                    // endTime value.
                                    this.expirationDate = simpleVOD.endTime
                                    // Keeps the first four characters of produceDate. A non-null
                                    // value shorter than four characters is kept whole.
                                    this.year = simpleVOD.produceDate?.take(4)
                                    this.startTime = simpleVOD.startTime
                                    this.endTime = simpleVOD.endTime
                                }
                            }
                        }
                            ?: emptyList()
                    if (postersList.isNotEmpty()) {
                        // mustAddActionItem is true when the row holds at least vod_row_limit
                        // items. For example, with a limit of 20, a row of 20 posters gets it and
                        // a row of 19 does not.
                        results.add(
                            RowItems(
                                it.subject.name,
                                null,
                                items = postersList,
                                rowType = RowType.POSTER,
                                rowStyle = RowStyle.PORTRAIT_CARD,
                                hasChildren = it.subject.hasSubCategories(),
                                subjectId = it.subject.ID,
                                mustAddActionItem = postersList.size >= application.resources.getInteger(
                                    R.integer.vod_row_limit
                                )
                            )
                        )
                    }
                }
            // The list holds the optional advertisement row, then the recommendation rows, then
            // the subject rows.
            return results
        } else {
            // get top categories VOD
            val dataRowCount = application.resources.getInteger(R.integer.vod_row_limit)
            // In this branch subjectId is non-null, so the "-1" fallback never applies. There is
            // no recommendation step here and no hideLoading call, unlike the null branch.
            val subSubjectVODRequest = QuerySubjectVODBySubjectIDRequest(
                    subjectID = subjectId ?: "-1",
                    subjectCount = 50,
                    VODSortType = "STARTTIME:DESC",
                    VODCount = dataRowCount,
                    offset = 0,
                    ratingID = "3"
            )
            val subjectResponse = safeApiCall(true) { cytaApi.queryVodCategoryData(subSubjectVODRequest) }
            val asyncPostersRequest: MutableList<Deferred<BatchQueryVODListResponse>> =
                mutableListOf()
            subjectResponse.subjectVODLists
                ?.filter {
                    !it.VODs.isNullOrEmpty()
                }?.flatMap { vodList ->
                    vodList.VODs!!
                }?.map { simpleVOD ->
                    simpleVOD.ID
                }
                ?.chunked(50)
                ?.forEach { vodIds ->
                    coroutineScope {
                        // Same sequential chunked batching as the null branch: one request per 50
                        // IDs, each finishing before the next starts.
                        asyncPostersRequest.add(async { cytaApi.batchQueryVodList(BatchQueryVODListRequest(vodIds)) })
                    }
                }
            val simpleVODList = asyncPostersRequest.awaitAll()
            val posterData: MutableList<SimpleVOD> = mutableListOf()
            simpleVODList.forEach { batchQueryVODListResponse ->
                posterData.addAll(batchQueryVODListResponse.simpleVODList ?: listOf())
            }

            subjectResponse.subjectVODLists
                ?.filter { !it.VODs.isNullOrEmpty() }
                ?.forEach {
                    val postersList =
                        it.VODs?.map { vod ->
                            vod.toPlayable().apply {
                                // Same merge by ID as the null branch: the first matching batch
                                // result supplies description, rating, genres, dates and year.
                                posterData.firstOrNull { it.iD == this.id }?.let { simpleVOD ->
                                    this.description = simpleVOD.introduce
                                    this.ratingName = simpleVOD.rating?.name
                                    this.ratingId = simpleVOD.rating?.ID
                                    this.genres = simpleVOD.genres?.mapNotNull { it.genreName }

                                    this.expirationDate = simpleVOD.endTime
                                    this.year = simpleVOD.produceDate?.take(4)
                                    this.startTime = simpleVOD.startTime
                                    this.endTime = simpleVOD.endTime
                                }
                            }
                        }
                            ?: emptyList()
                    if (postersList.isNotEmpty()) {
                        results.add(
                            RowItems(
                                it.subject.name,
                                null,
                                items = postersList,
                                rowType = RowType.POSTER,
                                rowStyle = RowStyle.PORTRAIT_CARD,
                                hasChildren = it.subject.hasSubCategories(),
                                subjectId = it.subject.ID,
                                mustAddActionItem = postersList.size >= application.resources.getInteger(
                                    R.integer.vod_row_limit
                                )
                            )
                        )
                    }
                }
            // Returns the optional advertisement row followed by one poster row per non-empty
            // subject list.
            return results
        }
    }


    /**
     * The cast throws ClassCastException when another RecommendationsRepository implementation is
     * injected. This helper and the three below add no row for an empty result, so their title is
     * then unused.
     */
    private suspend fun getTop10MoviesRow(title: String, results: MutableList<RowItems>) {
        val top10Movies = (recommendationsRepository as RecommendationsRepositoryImpl).getTop10Movies()

        if (top10Movies.isNotEmpty()) {
            RowItems(
                title,
                null,
                items = top10Movies,
                rowType = RowType.TOP10,
                rowStyle = RowStyle.PORTRAIT_CARD_JUMBO
            )
                .let { row -> results.add(row) }
        }
    }

    /**
     * Same pattern as the movies row, with the TOP10_SERIES type and the jumbo portrait style.
     */
    private suspend fun getTop10SeriesRow(title: String, results: MutableList<RowItems>) {
        val top10Series = (recommendationsRepository as RecommendationsRepositoryImpl).getTop10Series()

        if (top10Series.isNotEmpty()) {
            RowItems(
                title,
                null,
                items = top10Series,
                rowType = RowType.TOP10_SERIES,
                rowStyle = RowStyle.PORTRAIT_CARD_JUMBO
            )
                .let { row -> results.add(row) }
        }
    }


    /**
     * Unlike the other recommendation rows, this one uses the standard PORTRAIT_CARD style.
     */
    private suspend fun getTopPicksRow(title: String, results: MutableList<RowItems>) {
        val topPicks = (recommendationsRepository as RecommendationsRepositoryImpl).getTopPicksForUser()

        if (topPicks.isNotEmpty()) {
            RowItems(
                title,
                null,
                items = topPicks,
                rowType = RowType.TOP_PICKS,
                rowStyle = RowStyle.PORTRAIT_CARD
            )
                .let { row -> results.add(row) }
        }
    }

    /**
     * Called third in the null-subject sequence, so this row follows the series row and comes
     * before top picks.
     */
    private suspend fun getTopWeeklyRow(title: String, results: MutableList<RowItems>) {
        val topWeeklyMovies = (recommendationsRepository as RecommendationsRepositoryImpl).getTopWeekly()
        if (topWeeklyMovies.isNotEmpty()) {
            RowItems(
                title,
                null,
                items = topWeeklyMovies,
                rowType = RowType.TOP_WEEKLY,
                rowStyle = RowStyle.PORTRAIT_CARD_JUMBO
            )
                .let { row -> results.add(row) }
        }
    }
}
