package com.lorlerex.common.repositories

/** Holds the Application (ApplicationHolder). */
interface ApplicationRepository
