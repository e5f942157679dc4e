/*
 * Wraps each SurfaceTexture that becomes available in a Surface and passes it to the onAvailable
 * callback, for example to render video. Size changes and frame updates are ignored.
 */
package com.lorlerex.common.ui

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

class SurfaceTextureCallback(
    val onAvailable: (Surface) -> Unit,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        val videoSurface = Surface(surface)
        onAvailable(videoSurface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
