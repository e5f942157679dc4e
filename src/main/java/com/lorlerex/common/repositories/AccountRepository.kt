package com.lorlerex.common.repositories

/** The account screens' repository; implementations are reached by cast. */
interface AccountRepository
