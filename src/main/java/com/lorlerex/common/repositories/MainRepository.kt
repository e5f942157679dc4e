package com.lorlerex.common.repositories

/** Repository of the main screen. */
interface MainRepository
