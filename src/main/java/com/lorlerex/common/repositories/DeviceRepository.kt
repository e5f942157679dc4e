package com.lorlerex.common.repositories

/** The device list repository (devices of the subscriber). */
interface DeviceRepository
