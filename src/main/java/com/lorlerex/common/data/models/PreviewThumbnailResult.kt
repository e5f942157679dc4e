/*
 * Locates a preview thumbnail image with an optional rect; scale defaults to 1.
 */
package com.lorlerex.common.data.models

import android.graphics.Rect

data class PreviewThumbnailResult(val url: String?, val rect: Rect? = null, val scale: Int = 1)
