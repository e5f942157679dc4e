/*
 * Collects GlobalState's selected-item flow into a ProfileCollector given the activity and the
 * side NavigationView; any exception is printed and collection ends.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState
import com.google.android.material.navigation.NavigationView

class ProfileObserver(private val activity: MainActivity, private val sideNavView: NavigationView) {

    suspend fun run() {
        try {
            GlobalState.selectedItemStateFlow.collect(ProfileCollector(activity, sideNavView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
