/*
 * When invoked, sets the back callback's isEnabled to the value captured at construction.
 */
package unnamed

class BackCallbackEnabler(private val backCallback: kv0, private val enabled: Boolean) : () -> Unit {

    override fun invoke() {
        backCallback.isEnabled = enabled
    }
}
