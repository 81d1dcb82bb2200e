package unnamed

import kotlinx.coroutines.Job

private suspend fun Engine.requestSuspend(requestData: HttpRequestData): HttpResponseData {
    // The engine counts as closed when its job is missing or no longer active
    val job = coroutineContext[Job]
    // Checked only once before sending, so no request starts in this case.
    if (job == null || !job.isActive) throw CancellationError()
    return request(requestData)
}
