package com.lorlerex.common.repositories

/** Preview-thumbnails repository. */
interface ThumbnailsRepository
