/*
 * Wraps the Brightcove ExoPlayer video view so that the view itself handles no key events.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent


import com.brightcove.player.view.BrightcoveExoPlayerVideoView

class BrightcovePlayerView(
    context: Context,
    attrs: AttributeSet?,
) : BrightcoveExoPlayerVideoView(context, attrs, 0) {
    /**
     * Returning false without calling super skips the view's own key handling and reports each
     * event as not consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = false // Disables key handling by BC View
}
