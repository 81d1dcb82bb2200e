/*
 * Stops the shared Session instance whenever it is invoked.
 */
package unnamed

object StopAnalyticsAction: () -> Unit {

    override operator fun invoke() {
        Session.Companion
            .instance()
            .stop()
    }
}
