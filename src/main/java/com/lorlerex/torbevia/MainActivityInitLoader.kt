package com.lorlerex.torbevia

import app.crash.GlobalState

private suspend fun MainActivity.initLoader() {
    try {
        // Every emitted value is discarded; the call just suspends while collecting.
        GlobalState.successStateFlow.collect { }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
