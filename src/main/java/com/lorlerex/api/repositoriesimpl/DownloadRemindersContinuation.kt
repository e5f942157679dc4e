// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

/**
 * Resumes a suspended downloadReminders call on owner.
 */
internal class DownloadRemindersContinuation(
    private val owner: RemindersRepositoryImpl,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var saved0: Any? = null
    var saved1: Any? = null
    var result: Any? = null
    /**
     * invokeSuspend only ORs in the sign bit: 0 becomes -2147483648, 3 becomes -2147483645.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        // Re-enters downloadReminders with this, so ContinuationImpl finishes or waits on what it
        // returns.
        return owner.downloadReminders(this)
    }
}
