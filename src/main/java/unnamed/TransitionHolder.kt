/*
 * Holds one animation: its current value and running flag as state holders, its key, id and
 * timing, and a spec whose converter turns the anim holder into a value.
 */
package unnamed

internal class TransitionHolder(
    initialValue: Any?,
    val spec: LayoutContext,
    initialVelocity: StateFlowHolder,
    startTime: Long,
    key: Any?,
    id: Long,
    val onFinished: () -> Unit
) {

    val key: Any?
    val id: Long
    val currentValue: MutableStatePolicyParcel =
        AppUtils2.createStateHolder(initialValue)
    var anim: StateFlowHolder = UiHelpers.cloneArray(initialVelocity)
    var startTime: Long
    var lastFrameTime: Long = Long.MIN_VALUE
    val isRunning: MutableStatePolicyParcel =
        AppUtils2.createStateHolder(true)


    init {
        this.key = key
        this.id = id
        this.startTime = startTime
    }

    /**
     * Clears the running flag before calling onFinished, so the callback already sees the
     * animation as stopped.
     */
    fun finish() {
        isRunning.setValue(false)
        onFinished()
    }

    fun computeValue(): Any? = (spec as DefaultLayoutContext).converter.invoke(anim)

}
