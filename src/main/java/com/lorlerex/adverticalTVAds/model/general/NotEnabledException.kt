/*
 * Exception subclass with no message or cause, so callers can only tell it apart by its type.
 */
package com.lorlerex.adverticalTVAds.model.general

class NotEnabledException: Exception()
