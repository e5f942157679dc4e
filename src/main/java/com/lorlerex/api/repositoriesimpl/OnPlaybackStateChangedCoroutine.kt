package com.lorlerex.api.repositoriesimpl

internal class OnPlaybackStateChangedCoroutine(
    private val owner: PlayerImpl
) {
    /**
     * Does nothing when owner has no reporter, because the safe call skips onPrepared.
     */
    suspend fun run() {
        owner.reporter?.onPrepared()
    }
}
