package network

/** Marks an API method whose bodies go through [ApiConverterFactory]'s first converter factory. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class PrimaryApi

/** Marks an API method whose bodies go through [ApiConverterFactory]'s second converter factory. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SecondaryApi
