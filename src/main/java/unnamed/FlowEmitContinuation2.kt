/*
 * Resumes ArticleCategoryMapper.emit after a suspension: it stores the result, sets label's top
 * bit and calls emit again with this object, which keeps savedValue, result and label between
 * calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [ArticleCategoryMapper.emit].
 */
public class FlowEmitContinuation2(
	private val mapper: ArticleCategoryMapper,
	completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
	public var savedValue: Any? = null

	public var result: Any? = null

	public var label: Int = 0

	public override fun invokeSuspend(result: Result<Any?>): Any? {
	   this.result = result.value
	   this.label = (label or 0x80000000.toInt())
	   return mapper.emit(null, this)
	}
}
