/*
 * Declares a bare Throwable subtype with no message or cause, so callers can tell this failure
 * apart by its type alone.
 */
package com.lorlerex.details.data

class WrongPinError : Throwable()
