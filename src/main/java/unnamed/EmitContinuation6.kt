/*
 * Coroutine frame for a suspended WidgetEntityFlowMapper.emit call; on resumption it ignores the
 * result and calls emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class EmitContinuation6(
  private val widgetEntityFlowMapper: WidgetEntityFlowMapper,
  continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
  override fun invokeSuspend(result: Result<Any?>): Any? = widgetEntityFlowMapper.emit(null,this)
}
