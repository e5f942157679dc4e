package com.lorlerex.common.repositories

/** Login flow repository. */
interface LoginRepository
