package com.lorlerex.common.repositories

/** Profiles of the subscriber (ProfilesRepositoryImpl); callers reach its members by cast. */
interface ProfilesRepository
