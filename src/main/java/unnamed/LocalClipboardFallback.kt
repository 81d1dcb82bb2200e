/*
 * Fails through noLocalProvidedFor instead of supplying a LocalClipboard value.
 */
package unnamed

internal object LocalClipboardFallback : () -> SuspendAction {
    override fun invoke(): SuspendAction {
        ListenerRegistration.noLocalProvidedFor("LocalClipboard")
    }
}
