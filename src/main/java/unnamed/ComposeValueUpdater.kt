/*
 * Records each value as read on the composition and, when a sink is given, adds it there too.
 */
package unnamed

class ComposeValueUpdater(
    private val composition: TaskHandle,
    private val modifiedValues: InvalidationSink?
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        (composition as LifecycleTask).recordRead(value)
        modifiedValues?.add(value)
    }
}
