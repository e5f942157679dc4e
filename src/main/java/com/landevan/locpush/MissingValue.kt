package com.landevan.locpush

/**
 * An exception throwable by builder.
 *
 * It's the error thrown when there is a missing parameter.
 *
 */
internal class MissingValue(
    message: String = "Tried to build an object without setting the appropriate parameters."
) : LocpushError(3, message)
