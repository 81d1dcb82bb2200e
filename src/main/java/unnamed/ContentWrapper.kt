/*
 * Presents a response whose body is replaced by the given content. The call is reported as
 * original, and every other property is read from responseBase.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ContentWrapper(
    private val original: ContentOwner,
    content: DeferredValue,
    private val responseBase: BaseHttpResponse
) : BaseHttpResponse() {
    override val call: HttpRequest2 get() = original
    /**
     * Captured once at construction, while the other responseBase properties are re-read on each
     * access.
     */
    override val coroutineContext: CoroutineContext = responseBase.coroutineContext
    override val content: DeferredValue = content
    override val headers: Headers2 get() = responseBase.headers
    override val requestTime: ResponseDate get() = responseBase.requestTime
    override val responseTime: ResponseDate get() = responseBase.responseTime
    override val status: ResponseStatus get() = responseBase.status
    override val version: ProtocolVersion get() = responseBase.version
}
