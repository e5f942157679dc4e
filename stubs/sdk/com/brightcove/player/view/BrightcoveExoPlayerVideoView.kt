// Stand-in for the Brightcove player SDK's (not served by any registry) ExoPlayer video view: a plain
// view container that plays nothing; the app subclasses it to switch off its key handling.
package com.brightcove.player.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BrightcoveExoPlayerVideoView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr)
