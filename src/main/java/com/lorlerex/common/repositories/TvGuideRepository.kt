package com.lorlerex.common.repositories

/** TV guide repository (TvGuideRepositoryImpl). */
interface TvGuideRepository
