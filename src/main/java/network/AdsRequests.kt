package network

/** Marks an AdsApi call that fetches an advertisement. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AdRequest

/** Marks an AdsApi call that reports to the ad server (tags, tracking URLs). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportRequest
