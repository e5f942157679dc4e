package com.lorlerex.common.repositories

/** User data repository. */
interface UserDataRepository
