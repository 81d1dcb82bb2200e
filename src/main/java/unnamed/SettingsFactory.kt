/*
 * Each invocation builds a new SettingsState with prefs from AcknowledgementSender.create().
 */
package unnamed

object SettingsFactory : () -> SettingsState {
    override fun invoke() = SettingsState(
        prefs = AcknowledgementSender.create()
    )
}
