// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.api.repositoriesimpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PlayChannelForIconContinuation(
  @JvmField val repository: DetailsRepositoryImpl,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  @JvmField
  var result: Any? = null

  /**
   * The sign bit is reserved for the resumed flag, so step numbers use only the lower bits.
   */
  @JvmField
  var label: Int = 0

  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    // Marks this continuation as resumed rather than newly created.
    this.label = this.label or Int.MIN_VALUE
    // Both null arguments are placeholders, and the state travels in this continuation.
    return repository.playChannelForIcon(null, null, this)
  }
}
