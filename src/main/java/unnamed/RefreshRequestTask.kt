/*
 * Runs SaveRecordCoroutine on the IO dispatcher with the request's type, key and flag; a null type
 * or key throws NullPointerException.
 */
package unnamed

suspend fun CoroutineScope.runRefreshRequest(repository: MeetingClientImpl, request: RefreshRequest) {
    CoroutineLauncher.runOn(
        CoroutineDispatchers.io,
        SaveRecordCoroutine(
            type = request.requestType!!,
            dao = repository.repository,
            key = request.requestKey!!,
            flag = request.flag
        )
    )
}
