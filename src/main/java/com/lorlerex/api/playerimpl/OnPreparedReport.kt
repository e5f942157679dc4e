package com.lorlerex.api.playerimpl

/**
 * Does nothing when reporter is null; otherwise suspends until onPrepared returns.
 */
internal suspend fun PlayerImpl.reportPrepared() {
    reporter?.onPrepared()
}
