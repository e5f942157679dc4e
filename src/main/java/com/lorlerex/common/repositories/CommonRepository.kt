package com.lorlerex.common.repositories

/** The repository shared by several use cases; they hold it and call no member on it. */
interface CommonRepository
