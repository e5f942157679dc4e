package com.lorlerex.common.repositories

/** Downloads repository; its flows are the extensions in RepositoryHelpersKt. */
interface DownloadsRepository
