/*
 * Serializes a value to XML with the given Persister and returns the UTF-8 bytes as an
 * application/xml request body for Retrofit.
 */
package app.xml

import filesystem.nio.ChannelColumnKt
import filesystem.nio.DialogDismissAction
import java.io.IOException
import java.io.OutputStreamWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.simpleframework.xml.core.Persister
import retrofit2.Converter

internal class XmlRequestBodyConverter<T> constructor(
        private val serializer: Persister
) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = ChannelColumnKt()
        try {
            val writer = OutputStreamWriter(DialogDismissAction(buffer, 0), "UTF-8")
            serializer.write(value, writer)
            // Flushing pushes any characters still held by the writer into buffer; without it, the
            // body read below could be missing its tail.
            writer.flush()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        return RequestBody.create(MEDIA_TYPE, buffer.readByteString(buffer.size))
    }

    companion object {
        private val MEDIA_TYPE: MediaType = "application/xml; charset=UTF-8".toMediaType()
    }
}
