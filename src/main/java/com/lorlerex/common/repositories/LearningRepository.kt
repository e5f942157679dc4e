package com.lorlerex.common.repositories

/** Repository for recommendation learning actions. */
interface LearningRepository
