package com.lorlerex.common.repositories

/** A VOD, recording or trailer stream; isTrailer keeps trailers out of the bookmarks. */
class VodPlayerPlayable(vodId: String, val playUrl: String, val isTrailer: Boolean?, val isRecording: Boolean? = null) : VersionRepository(vodId)

/** A live channel stream. */
class LivePlayerPlayable(channelId: String) : VersionRepository(channelId)

/** A catch-up stream of a past programme; bookmarks go to the playbill. */
class CatchUpPlayerPlayable(val playbillId: String) : VersionRepository(playbillId)
