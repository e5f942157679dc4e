package com.lorlerex.common.repositories

/** My-account repository; its flows are the extensions in RepositoryHelpersKt. */
interface MyAccountRepository
