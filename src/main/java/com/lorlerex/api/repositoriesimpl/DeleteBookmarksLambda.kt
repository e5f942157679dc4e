/*
 * Runs one cytaApi.deleteBookmarks call for the captured request as a one-shot suspend block.
 * invoke uses create to make a copy bound to the caller's continuation and starts it with a Unit
 * result, and invokeSuspend moves between the two states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.DeleteBookmarkRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class DeleteBookmarksLambda(
    private val outer: MyAccountRepositoryImpl,
    private val request: DeleteBookmarkRequest,
    completion: Continuation<Any?>?,
) : SuspendLambda(1,
    completion) , (Any?) -> Any? {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return DeleteBookmarksLambda(outer,
            request, completion as Continuation<Any?>)
    }

    override fun invoke(`p1`: Any?): Any? {
        return (create(`p1` as Continuation<*>) as
                DeleteBookmarksLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {}
            // Reached when the API call suspended and has now finished, so its value is returned
            // or its exception rethrown.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // label is set before the call so that a later resume lands in the branch above. If the
        // call does not suspend, its value is returned directly.
        label = 1
        return outer.cytaApi.deleteBookmarks(request, this@DeleteBookmarksLambda)
    }
}
