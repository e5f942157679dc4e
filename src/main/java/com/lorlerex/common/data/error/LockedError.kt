/*
 * Bare Throwable subtype with no message; catch (Exception) blocks do not catch it.
 */
package com.lorlerex.common.data.error


class LockedError : Throwable()
