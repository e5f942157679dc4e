/*
 * Wraps a Throwable as a DetailsEvent so errors share the details event type.
 */
package com.lorlerex.details.view

class ErrorState(val error: Throwable) : DetailsEvent()
