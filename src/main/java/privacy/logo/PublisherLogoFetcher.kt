/*
 * Suspends on the repository's publisher logo fetch, then hands the bitmap, possibly null, to the
 * callback.
 */
package privacy.logo

import android.graphics.Bitmap
import privacyui.ChannelClickAction

public class PublisherLogoFetcher(
    private val repository: ChannelClickAction,
    private val callback: (Bitmap?) -> Unit
) {
    public suspend fun getPublisherLogo() {
        val logoBitmap: Bitmap? = repository.publisherLogo.fetch()
        callback(logoBitmap)
    }
}
