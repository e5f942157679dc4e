package com.lorlerex.torbevia

import app.crash.GlobalState

internal suspend fun MainActivity.initLoader() {
    try {
        // Shows or hides the progress loader (ActionCollector 2).
        GlobalState.loadingFlow.collect(ActionCollector(this, 2))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
