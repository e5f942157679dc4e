/*
 * Notifies the player's reporter that it is prepared; nothing happens when there is no reporter.
 */
package com.lorlerex.api.playerimpl

import com.lorlerex.common.exoplayer.BasePlayer

internal suspend fun BasePlayer.reportPrepared() {
    reporter?.onPrepared()
}
