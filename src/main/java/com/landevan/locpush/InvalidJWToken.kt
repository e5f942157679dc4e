package com.landevan.locpush

/**
 * A sub class of LocpushError that represents an error in the event that the jw token is invalid
 */
class InvalidJWToken(message: String = "The jw token has not been provided."): LocpushError(6, message)
