package com.landevan.locpush

/**
 * An error returned when a call needs the device uuid and the device has not been registered yet
 * (and no JWT names it instead).
 */
internal class NoUuidException(
    message: String = "The device has no uuid yet: it is not registered."
) : LocpushError(1, message)
