package com.landevan.locpush

/**
 * An error thrown when the given jwt is malformed.
 */
internal class MalformedJWToken(
    message: String = "The jw token is malformed."
) : LocpushError(4, message)
