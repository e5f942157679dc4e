/*
 * Holds values for stack-trace recovery: a marker frame named "_COROUTINE." plus AppDialogType's
 * simple name, and the class names of BaseContinuationImpl and of this file's facade, each falling
 * back to a fixed string if the lookup throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.internal

import dialog.AppDialogType
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

@JvmField
val STATE_INDEX: Int = 0

private val artificialFrame: StackTraceElement = run {
    val exception = Exception()
    val simpleName = AppDialogType::class.java.simpleName
    // The file name and line number come from the frame that created this exception, which is this
    // initializer itself.
    val element = exception.stackTrace[0]
    StackTraceElement("_COROUTINE." + simpleName, "_", element.fileName, element.lineNumber)
}

internal val baseContinuationImplClassName: String? = runCatching {
    BaseContinuationImpl::class.java.canonicalName
}.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

internal val stackTraceRecoveryClassName: String? = runCatching {
    Class.forName("coroutines.internal.StackTraceRecoveryKt").canonicalName
}.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
