package com.lorlerex.api.playerimpl

/**
 * Does nothing when reporter is null; otherwise suspends until onRelease returns.
 */
internal suspend fun PlayerImpl.reportRelease() {
    reporter?.onRelease()
}
