package com.lorlerex.common.repositories

/** User repository. */
interface UserRepository
