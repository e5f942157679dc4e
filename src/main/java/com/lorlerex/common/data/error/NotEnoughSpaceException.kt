/*
 * Plain Exception subtype with no message, told apart only by its type.
 */
package com.lorlerex.common.data.error


class NotEnoughSpaceException : Exception()
