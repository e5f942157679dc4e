package usecase

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.requests.QueryVODListBySubjectRequest
import com.lorlerex.editorial.data.model.RibbonType
import editorial.EditorialRepositoryImpl

/**
 * The editorial page's content use case, as the graph builds it around its [source] (the editorial
 * repository); the page view model keeps it for the page load.
 */
class GetPageContentUseCase(val source: Any?) {
    /**
     * The rows of page [alias]: each ribbon of the page with its items, a category's VODs or a
     * recommendation list, read through [details]; ribbons with no items are left out.
     */
    suspend operator fun invoke(alias: String, details: DetailsRepositoryImpl): List<RowItems> =
        (source as EditorialRepositoryImpl).getPageStructure(alias).mapIndexedNotNull { index, ribbon ->
            val items = when (ribbon.type) {
                RibbonType.CATEGORY -> ribbon.customIds?.firstOrNull()?.let { subject ->
                    details.cytaApi.queryVodCategorySimpleData(QueryVODListBySubjectRequest(subject, ribbon.count ?: 20, 0)).VODs?.map { it.toPlayable() }
                }
                RibbonType.RECOMMENDATION -> when (ribbon.subType) {
                    "top-10-movies" -> details.recommendationsRepository.getTop10Movies()
                    "top-10-series" -> details.recommendationsRepository.getTop10Series()
                    else -> details.recommendationsRepository.getTopPicksForUser()
                }
                else -> null
            }
            items?.takeIf { it.isNotEmpty() }?.let {
                RowItems(title = ribbon.title, items = it, rowType = RowType.POSTER, rowStyle = RowStyle.PORTRAIT_CARD,
                    order = index, subjectId = ribbon.customIds?.firstOrNull().orEmpty())
            }
        }
}
