package com.lorlerex.torbevia

import app.crash.GlobalState

private suspend fun MainActivity.initImageLoader() {
    try {
        GlobalState.visibilityStateFlow.collect {
            // Null emissions leave the navigation view's visibility unchanged.
            if (it != null) {
                navigationView.visibility = it
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
