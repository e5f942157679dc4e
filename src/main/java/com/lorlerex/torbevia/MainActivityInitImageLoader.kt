package com.lorlerex.torbevia

import app.crash.GlobalState

internal suspend fun MainActivity.initImageLoader() {
    try {
        // Shows or hides the image loader (ActionCollector 1).
        GlobalState.visibilityStateFlow.collect(ActionCollector(this, 1))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
