// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

/**
 * Resumes a suspended isAlreadyReminder call on owner, keeping only result and label.
 */
internal class IsAlreadyReminderContinuation(
    private val owner: RemindersRepositoryImpl,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        // Re-enters isAlreadyReminder with null and this; its result, or COROUTINE_SUSPENDED, goes
        // straight back.
        return owner.isAlreadyReminder(null, this)
    }
}
