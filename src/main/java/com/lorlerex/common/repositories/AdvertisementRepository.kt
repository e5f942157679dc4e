package com.lorlerex.common.repositories

/** Source of the advertisement rows; implementations are reached by cast. */
interface AdvertisementRepository
