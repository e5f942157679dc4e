package com.lorlerex.common.repositories

/** Content (details, recommendations, seasons) repository handed to the details use cases. */
interface ContentRepository
