/*
 * Carries a VOD id, position and optional expired or hidden flags.
 */
package com.lorlerex.common.repositories

class VodPlaybackRequest(
    vodId: String,
    val position: String?,
    val includeExpired: Boolean? = null,
    val includeHidden: Boolean? = null
) : VersionRepository(id = vodId)
