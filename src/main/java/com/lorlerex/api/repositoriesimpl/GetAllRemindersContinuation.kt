// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

/**
 * Resumes a suspended getAllReminders call on a RemindersRepositoryImpl, with one saved slot
 * besides result and label.
 */
internal class GetAllRemindersContinuation(
    private val owner: RemindersRepositoryImpl,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var saved0: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        // Re-enters getAllReminders with this; COROUTINE_SUSPENDED from it leaves completion
        // waiting.
        return owner.getAllReminders(this)
    }
}
