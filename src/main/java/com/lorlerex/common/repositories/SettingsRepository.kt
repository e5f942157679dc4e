package com.lorlerex.common.repositories

/** Settings repository. */
interface SettingsRepository
