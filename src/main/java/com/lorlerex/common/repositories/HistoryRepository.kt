package com.lorlerex.common.repositories

/** Viewing history repository. */
interface HistoryRepository
