/*
 * Calls onPrepared on owner's reporter, skipping it when reporter is null.
 */
package com.lorlerex.api.repositoriesimpl

internal class OnPlaybackStateChangedCoroutine(
    private val owner: com.lorlerex.common.exoplayer.BasePlayer
) {
    suspend fun run() {
        owner.reporter?.onPrepared()
    }
}
