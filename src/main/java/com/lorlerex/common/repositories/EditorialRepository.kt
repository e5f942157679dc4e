package com.lorlerex.common.repositories

/** Editorial pages repository. */
interface EditorialRepository
