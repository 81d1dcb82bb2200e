/*
 * Runs a deferred action on target: type 25 sets the dialog's sheet behavior state to 4.
 */
package unnamed

class ActionRunnable2(
    @JvmField val target: Any,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (this.taskType) {
            25 -> (this.target as TimeZonePickerDialog).sheetBehavior.setState(4)
            // Any other type does nothing.
            else -> {}
        }
    }
}
