/*
 * Notifies the player's reporter of release; nothing happens when there is no reporter.
 */
package com.lorlerex.api.playerimpl

import com.lorlerex.common.exoplayer.BasePlayer

internal suspend fun BasePlayer.reportRelease() {
    reporter?.onRelease()
}
