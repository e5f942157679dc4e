package com.lorlerex.common.repositories

/**
 * What a player is playing, posted on PlayerVars.playerPlayable; id is the VOD, channel or
 * programme id. It carries no message.
 */
open class VersionRepository(val id: String) : MessageResult(null)
