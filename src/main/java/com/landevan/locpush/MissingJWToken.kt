package com.landevan.locpush

/**
 * An error thrown when one of the api requiring a JW Token is called without a JW Token to authenticate.
 */
internal class MissingJWToken(
    message: String = "You need to provide a jwt to use this feature."
) : LocpushError(7, message)
