// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

/**
 * Resumes a suspended getRecordingsAvailableSpace call on owner, carrying only result and label.
 */
internal class GetRecordingsAvailableSpaceContinuation(
    private val owner: RecordingsRepositoryImpl,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Integer.MIN_VALUE sets the top bit: label 1 becomes -2147483647.
        label = label or Integer.MIN_VALUE
        // Returns what the re-entered call returns.
        return owner.getRecordingsAvailableSpace(this)
    }
}
