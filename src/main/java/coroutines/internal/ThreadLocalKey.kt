package coroutines.internal

import kotlin.coroutines.CoroutineContext

/**
 * A key dedicated to a single thread local variable.
 */
data class ThreadLocalKey(@JvmField val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<CoroutineContext.Element>
