package com.lorlerex.common.repositories

/** Repository of the profile dispatch flow. */
interface DispatcherRepository
