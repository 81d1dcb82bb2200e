/*
 * Runs up to two repository writes on the IO scheduler in sequence: an optional audio setting,
 * then a record save that always runs.
 */
package unnamed

class PersistStateLambda(
    val store: MeetingClientImpl,
    val settings: SettingsState,
    val target: RefreshRequest
) {
    suspend operator fun invoke() {
        // The audio write runs when settings are enabled or the two tokens match; it sends the
        // inverse of enabled.
        if (settings.enabled || target.token == target.currentToken) {
            CoroutineLauncher.runWithContext(
                IoScheduler.instance, SetAudioRequest(
                    store.repository, !settings.enabled, target.url!!, target.token!!
                )
            )
        }
        CoroutineLauncher.runWithContext(
            IoScheduler.instance, SaveRecordCoroutine(
                store.repository, target.forceRefresh, target.url!!, target.token!!
            )
        )
    }
}
