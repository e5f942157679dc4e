/*
 * Resume state for HomeRepositoryImpl.getFavoriteMovies, with one object slot and one Boolean
 * slot. invokeSuspend stores the outcome, sets the sign bit of label and re-enters
 * getFavoriteMovies with false as the first argument and itself as the continuation.
 */
package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetFavoriteMoviesContinuation(
    private val host: HomeRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var result: Any? = null
    var z0: Boolean = false
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>) =
        let { this.result = result; this.label = this.label or Int.MIN_VALUE; host.getFavoriteMovies(false, this) }
}
