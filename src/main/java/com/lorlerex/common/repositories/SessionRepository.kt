package com.lorlerex.common.repositories

/** The session (login state) repository. */
interface SessionRepository
