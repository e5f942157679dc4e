package interfaces

/** The rows screen a promotion carousel reports its shown page to (a BaseRowsFragment). */
typealias PromotionCarouselPageListener = listeners.RowsListener
