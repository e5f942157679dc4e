package com.lorlerex.common.repositories

/** Resolves deep links; callers use DeeplinkRepositoryImpl.resolveDeeplink. */
interface DeeplinkRepository
