package com.lorlerex.common.data.models

/**
 * General success result.
 */
object GeneralSuccess
