/*
 * Calls AppConfig2.update with false, waits 6000 ms through Delays.delay, then calls it again with
 * true.
 */
package unnamed

class DelayedToggleCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppConfig2.update(
            null,
            false,
            null, 11
        )
        Delays.delay(6000L)
        AppConfig2.update(null, true, null, 11)
    }
}
