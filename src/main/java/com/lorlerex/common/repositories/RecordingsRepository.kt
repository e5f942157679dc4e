package com.lorlerex.common.repositories

/** Recordings (PVR) repository: scheduled and recorded items and storage space. */
interface RecordingsRepository
