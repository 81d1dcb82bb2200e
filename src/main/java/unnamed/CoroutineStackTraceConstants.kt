/*
 * On first use, builds a marker stack frame named _COROUTINE plus a class's simple name, and
 * resolves two class names with fixed fallbacks.
 */
package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

object CoroutineStackTraceConstants {

    val zero = 0

    init {
        val e = java.lang.Exception()
        val className = ComposeNodeHelper::class.java.simpleName
        // Frame 0 of a new exception is this initializer, so the marker takes this file and line.
        val element = e.stackTrace[0]
        val boundaryFrame = StackTraceElement("_COROUTINE.$className", "_", element.fileName, element.lineNumber)
        val baseContinuationImplClassName =
            runCatching { BaseContinuationImpl::class.java.canonicalName }.getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")
        val stackTraceRecoveryClassName =
            runCatching { CoroutineStackTraceConstants::class.java.canonicalName }.getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
    }
}
