/*
 * Exception subtype with no message; callers tell it apart only by type.
 */
package com.lorlerex.common.data.models


class BlackOutException : Exception()
