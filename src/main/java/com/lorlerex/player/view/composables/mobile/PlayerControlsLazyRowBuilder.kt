/*
 * Emits the player control row into a LazyListScope. Items appear in the order of the calls below.
 * The settings item is always added. Every other item depends on brand checks, multiview, the play
 * type, the current playable and AppConfig flags. The current playable is read from player.state
 * each time the row is built.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isX19Brand

import config.AppConfig

class PlayerControlsLazyRowBuilder(
    private val isLive: Boolean,
    private val player: BasePlayer,
    private val isMultiview: Boolean,
    private val playType: PlayType?,
    private val hasReplay: Boolean,
    private val showExtra: Boolean,
    private val isStatsEnabled: () -> Any?,
    private val showFooter: Boolean,
    private val onAction: (Boolean) -> Unit,
    private val density: Density,
    private val onSelect: (Dp) -> Unit,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val lazyListScope = p1 as LazyListScope
        val live = this.isLive
        val session = player.state
        // Start-over needs either live content or, on Huawei, a playable supporting start-over. It
        // also needs no multiview, and either the X19 brand or Huawei in TIMESHIFT mode.
        if ((live || (isHuaweiBrand() && session.currentPlayable?.supportsStartOver == true)) && !isMultiview && (isX19Brand() || (isHuaweiBrand() && playType == PlayType.TIMESHIFT))) {
            lazyListScope.item { StartOverButtonItem(playType, onAction) }
        }
        if (hasReplay && !isMultiview && isHuaweiBrand()) {
            lazyListScope.item { PlayerTvGuideItems(onAction, 0)(this) }
        }
        lazyListScope.item { PlayerSettingsItem(density, onSelect, onAction)(this) }
        if (showExtra) {
            lazyListScope.item { PlayerTvGuideItems(onAction, 1)(this) }
        }
        if (hasReplay && !isMultiview && isX19Brand()) {
            lazyListScope.item { PlayerTvGuideItems(onAction, 2)(this) }
        }
        if (AppConfig.optionalControlEnabled) {
            lazyListScope.item { PlayerTvGuideItems(onAction, 3)(this) }
        }
        val currentPlayable = session.currentPlayable
        // isStatsEnabled is called only after the playable, play type and visibility checks pass,
        // and it must return a Boolean or the cast throws.
        if (currentPlayable != null && currentPlayable.hasAvailableStats && playType != null) {
            val tvPlayerVisibility = playType.getTvPlayerVisibility()
            if (tvPlayerVisibility != null && tvPlayerVisibility.showStatsButton && (isStatsEnabled.invoke() as Boolean)) {
                lazyListScope.item { PlayerTvGuideItems(onAction, 4)(this) }
            }
        }
        if (showFooter && AppConfig.nextEpisodeEnabled) {
            lazyListScope.item { PlayerNextEpisodeItem(onAction)(this) }
        }

        return Unit
    }

}
