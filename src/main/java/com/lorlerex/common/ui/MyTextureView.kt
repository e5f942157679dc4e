/*
 * TextureView that hands a Surface for its texture to a listener, either at once when the texture
 * is already available or later through SurfaceTextureCallback.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

class MyTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    fun setSurfaceAvailableListener(listener: (Surface) -> Unit) {
        if (isAvailable) {
            listener(Surface(surfaceTexture))
        } else {
            // Assigning the listener replaces any listener set before, including one from an
            // earlier call that was still waiting.
            surfaceTextureListener = SurfaceTextureCallback(listener)
        }
    }

}
