/*
 * Lets one Retrofit instance serve two APIs with different body formats. For each method, both the
 * request and the response side scan its annotations. The first PrimaryApi or SecondaryApi marker
 * found hands the work to the matching wrapped factory.
 */
package network

import retrofit2.Converter.Factory as BodyConverterFactory
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

// Picks the converter factory by the API marker annotation on the method.
class ApiConverterFactory(
    private val primaryFactory: BodyConverterFactory,
    private val secondaryFactory: BodyConverterFactory
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Annotations are checked in array order, so if a method carries both markers, whichever
        // comes first decides.
        for (annotation in methodAnnotations) {
            if (annotation is PrimaryApi) {
                return primaryFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            }
            if (annotation is SecondaryApi) {
                return secondaryFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            }
        }
        // Returning null tells Retrofit that this factory declines, and Retrofit then asks the
        // next converter factory it was given.
        return null
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // For responses Retrofit passes the method's annotations here, so the same markers route
        // the response converter.
        for (annotation in annotations) {
            if (annotation is PrimaryApi) {
                return primaryFactory.responseBodyConverter(type, annotations, retrofit)
            }
            if (annotation is SecondaryApi) {
                return secondaryFactory.responseBodyConverter(type, annotations, retrofit)
            }
        }
        return null
    }

}
