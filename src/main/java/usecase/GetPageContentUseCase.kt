package usecase

/**
 * The editorial page's content use case, as the graph builds it around its [source]; the page view
 * model keeps it for the page load.
 */
class GetPageContentUseCase(val source: Any?)
