/*
 * Sealed outcome type: Success carries optional data, Error carries the throwable and an optional
 * extra description.
 */
package com.landevan.locpush.model.response

sealed class LocpushResult<T> (
    val data: T? = null,
    message: String
) {
    class Success<T>(data: T ?= null): LocpushResult<T>(data, "Success, all good.")
    class Error<T>(val error: Throwable, val extraDescription: String = ""): LocpushResult<T>(message = error.message ?: "Something went wrong")
}
