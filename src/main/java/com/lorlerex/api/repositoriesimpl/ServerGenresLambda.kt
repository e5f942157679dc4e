/*
 * Issues one cytaApi.queryChannelSubjectList call for the captured request as a suspend block
 * owned by a LiveRepositoryImpl. create rebinds a copy to a new continuation, and invoke starts
 * that copy with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryChannelSubjectListRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ServerGenresLambda(
    private val outer: LiveRepositoryImpl,
    private val request: QueryChannelSubjectListRequest,
    completion: Continuation<Any?>?,
) : SuspendLambda(1,
    completion) , (Any?) -> Any? {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ServerGenresLambda(outer, request,
            completion as Continuation<Any?>)
    }

    override fun invoke(`p1`: Any?): Any? {
        return (create(`p1` as Continuation<*>) as
                ServerGenresLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // label 0 sends the query, and 1 returns or rethrows the finished query's outcome. Any
        // other value is an invalid resume.
        when (label) {
            0 -> {}
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // label is marked before the call so that a suspended query resumes in branch 1.
        label = 1
        return outer.cytaApi.queryChannelSubjectList(request, this@ServerGenresLambda)
    }
}
