package com.lorlerex.common.repositories

/** Media (playback data) repository. */
interface MediaRepository
