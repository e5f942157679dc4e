/*
 * Mirrors media route selection into a Compose Boolean state, which is true only while a selected
 * route reports the connected state.
 */
package app.appbar

import androidx.compose.runtime.MutableState
import androidx.mediarouter.media.MediaRouter

internal class MediaRouteStateCallback(private val state: MutableState<Boolean>) : MediaRouter.Callback() {
    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
        state.value = route.isSelected && route.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // Changes to routes that are not selected are ignored, so they cannot clear the flag.
        if (route.isSelected) {
            state.value = route.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED
        }
    }

    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo) {
        state.value = false
    }
}
