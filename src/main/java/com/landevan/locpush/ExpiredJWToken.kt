package com.landevan.locpush

/**
 * A sub class of LocpushError that represents an error in the event that the jw token
 * has been used with expired session.
 */
class ExpiredJWToken(message: String = "The jw token has been expired."): LocpushError(5, message)
