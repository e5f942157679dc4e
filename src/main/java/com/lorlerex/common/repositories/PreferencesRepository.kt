package com.lorlerex.common.repositories

/** Stored preferences repository. */
interface PreferencesRepository
