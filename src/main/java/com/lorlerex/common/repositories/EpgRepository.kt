package com.lorlerex.common.repositories

/** Programme guide repository. */
interface EpgRepository
