/*
 * Suspend lambda that sets the bottom sheet height state to 0, then suspends for 250 ms before it
 * returns.
 */
package unnamed

class BottomSheetHeightDelayer(
    val bottomSheetHeight : IntStateDelegate) : suspend (LaunchScope) -> Unit {

    override suspend operator fun invoke(scope: LaunchScope) {
        (this.bottomSheetHeight as SnapshotIntHolder).setIntValue(0)
        Delays.delayMillis(250L)
    }

}
