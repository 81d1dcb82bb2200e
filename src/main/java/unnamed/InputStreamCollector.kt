/*
 * Response pipeline step that turns a byte-channel body into an InputStream when the caller asked
 * for one; other bodies or types pass through untouched.
 */
package unnamed

import java.io.InputStream

class InputStreamCollector {
    suspend operator fun invoke(
        context: PipelineContext<HttpResponseContainer, HttpClientCall>,
        container: HttpResponseContainer,
    ) {
        val info = container.expectedType
        val body = container.response
        if (body !is ByteReadChannel) return
        if (info.type == InputStream::class) {
            // The call's Job is handed to the adapter as its parent.
            val parent = context.context.coroutineContext[Job]
            val stream: InputStream = InputAdapter(parent, body)
            val response: InputStream = ClosingInputStream(stream, context)
            val converted = HttpResponseContainer(info, response)
            context.proceedWith(converted)
        }
    }
}
