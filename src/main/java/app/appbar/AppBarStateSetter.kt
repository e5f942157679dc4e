/*
 * Serves as a one-argument change callback. kind picks which config field to refresh, and each
 * branch ignores the passed value and rereads GlobalState instead, so the field always gets the
 * current global value. The method always returns Unit.
 */
package app.appbar

import app.crash.GlobalState
import com.lorlerex.common.data.models.ChannelsUiMode
import cy.com.cyta.cytavisiongo.R

/**
 * Copies values from the global state into the app bar config when they change.
 */
class AppBarStateSetter(private val config: AppBarConfig, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                config.playableName.value = p1.let { GlobalState.playableItemLiveData.value?.name }
            }

            1 -> {
                config.title = p1.let {
                    // Favorites mode gives the favorites title; any other mode, null included,
                    // gives the locked-channels title.
                    if (GlobalState.channelsModeLiveData.value == ChannelsUiMode.MODE_FAVORITES) {
                        R.string.gen_favorite_channels
                    } else {
                        R.string.ma_locked_channels
                    }
                }
            }

            else -> {
                // True only when the pending event is exactly true; null counts as false.
                config.isForActivePurchases.value =
                    p1.let { GlobalState.pendingNavigationEvent.value == true }
            }
        }
        return Unit
    }
}
