/*
 * Replaces the call's response with the receive pipeline's result for its initial response, then
 * continues the request pipeline with that call; other subjects fail.
 */
package unnamed

class HttpCallResponseLambda(private val config: HttpPluginConfig) {

    suspend operator fun invoke(requestPipeline: LogSink2<Any, *>, subject: Any) {
        if (subject !is ResourceHolder4) {
            error(
                "Error: HttpClientCall expected, but found $subject(${subject::class})."
            )
        }

        val response = config.receivePipeline.execute(Unit, subject.initialResponse()) as CallResponse
        subject.response = response

        requestPipeline.proceedWith(subject)
    }
}
