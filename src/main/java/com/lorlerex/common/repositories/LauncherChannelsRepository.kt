package com.lorlerex.common.repositories

/** Launcher (home screen) channels repository. */
interface LauncherChannelsRepository
