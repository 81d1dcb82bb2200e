/*
 * Applies the transform stored on the request to the response body, then writes the rebuilt
 * response; without that attribute it returns without writing.
 */
package unnamed

suspend fun LogSink2.transform(response: HttpResponse) {
    val transform = response.call.request.attributes.getOrNull(TransformAttributes.key) ?: return
    // The header value is null when absent, and a non-numeric value throws NumberFormatException.
    val originalContentLength = response.headers["Content-Length"]?.toLong()

    val container = response.content
    val newContent = transformContent(container, response.coroutineContext, originalContentLength, transform)

    write(response.call.withBody(newContent).response)
}
