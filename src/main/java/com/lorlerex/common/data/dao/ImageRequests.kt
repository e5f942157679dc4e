/*
 * Gives Compose code Coil request builders that show one drawable while an image loads and when it
 * fails, then fade the image in. Every entry point, in the object or at top level, ends in
 * builder. The remember forms keep one builder across recompositions, keyed on the context and the
 * drawable. All the other forms make a fresh builder each time they run.
 */
package com.lorlerex.common.data.dao

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest

/**
 * Coil request builders that show [placeholderResId] while loading and on error; callers set the
 * image with `data(...)` and `build()`. The `remember*` forms keep one builder per composition.
 */
object ImageRequests {
    /**
     * The same drawable is set for placeholder and error, so a failed load looks the same as one
     * that is still in progress.
     */
    fun builder(context: Context, @DrawableRes placeholderResId: Int): ImageRequest.Builder =
        ImageRequest.Builder(context)
            .placeholder(placeholderResId)
            .error(placeholderResId)
            .crossfade(true)

    @Composable
    fun rememberImageRequestBuilder(@DrawableRes placeholderResId: Int): ImageRequest.Builder {
        val context = LocalContext.current
        // remember rebuilds only when the context or the drawable id changes. Recompositions with
        // the same pair get the same builder object back.
        return remember(context, placeholderResId) { builder(context, placeholderResId) }
    }

    @Composable
    fun rememberPlaceholderRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
        rememberImageRequestBuilder(placeholderResId)

    /**
     * Not remembered: each recomposition calls builder again and gets a new builder.
     */
    @Composable
    fun imageRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
        builder(LocalContext.current, placeholderResId)

    @Composable
    fun placeholderRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
        imageRequest(placeholderResId)

    @Composable
    fun placeholderImageRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
        imageRequest(placeholderResId)
}

@Composable
fun imageRequestBuilder(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.imageRequest(placeholderResId)

/**
 * Only two top-level names, this one and rememberImageRequest, reach the remembered builder. Every
 * other top-level function here goes to the fresh one.
 */
@Composable
fun rememberImageRequestBuilder(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.rememberImageRequestBuilder(placeholderResId)

@Composable
fun rememberImageRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.rememberImageRequestBuilder(placeholderResId)

@Composable
fun placeholderImageRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.imageRequest(placeholderResId)

@Composable
fun placeholderImageRequestBuilder(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.imageRequest(placeholderResId)

@Composable
fun placeholderRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.imageRequest(placeholderResId)

@Composable
fun imageRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.imageRequest(placeholderResId)

@Composable
fun imageRequestBuilderFor(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.imageRequest(placeholderResId)

@Composable
fun drawableImageRequest(@DrawableRes placeholderResId: Int): ImageRequest.Builder =
    ImageRequests.imageRequest(placeholderResId)
