/*
 * Sends one cytaApi.logOut request as a suspend block bound to a LogoutRepositoryImpl. invoke uses
 * create to copy it onto the caller's continuation and starts it, and invokeSuspend returns the
 * call's outcome when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.LogoutRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class LogoutLambda(
    private val outer: LogoutRepositoryImpl,
    completion: Continuation<Any?>?,
) : SuspendLambda(1,
    completion) , (Any?) -> Any? {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return LogoutLambda(outer,
            completion as Continuation<Any?>)
    }

    override fun invoke(`p1`: Any?): Any? {
        return (create(`p1` as Continuation<*>) as
                LogoutLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {}
            // Reached after logOut suspended and finished: its value is returned or its error
            // rethrown.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        label = 1
        // A new LogoutRequest with the same fixed arguments is built on every run.
        return outer.cytaApi.logOut(LogoutRequest(1,
            1), this@LogoutLambda)
    }
}
