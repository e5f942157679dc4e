// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

/**
 * Resumes a suspended addReminder call on owner; completion receives its final value.
 */
internal class AddReminderContinuation(
    private val owner: RemindersRepositoryImpl,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var saved0: Any? = null
    var saved1: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with the sign bit keeps the low bits: label 2 becomes -2147483646.
        label = label or Integer.MIN_VALUE
        // Re-enters addReminder with null, false and this.
        return owner.addReminder(null, false, this)
    }
}
